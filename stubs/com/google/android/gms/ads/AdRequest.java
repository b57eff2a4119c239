package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads request and its builder: test devices are taken and ignored.
 */
public class AdRequest
{
	/** The test device id of an emulator. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder
	{
		/** Add a test device. */
		public Builder addTestDevice(final String pDeviceId)
		{
			// Drops the id, which Google's builder records as a test device.
			return this;
		}

		/** Build the request. */
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}

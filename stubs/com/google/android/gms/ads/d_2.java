package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads request builder: test devices are taken and ignored.
 */
public class d_2
{
	/** Add a test device. */
	public d_2 b(final String pDeviceId)
	{
		return this;
	}

	/** Build the request. */
	public b_2 a()
	{
		return new b_2();
	}
}

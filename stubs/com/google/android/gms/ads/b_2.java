package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads request; a is the test device id of an emulator.
 */
public class b_2
{
	public static final String a = "emulator";
}

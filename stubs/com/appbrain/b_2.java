package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the AppBrain ad service: set-up and interstitials do nothing.
 */
public class b_2
{
	private static final Ads ADS = new Ads();

	/** Set up the ad service. */
	public static void b(final Context pContext)
	{
	}

	/** The ad service. */
	public static Ads a()
	{
		return ADS;
	}

	public static class Ads
	{
		/** Show an interstitial ad: none is shown. */
		public void b(final Context pContext)
		{
		}
	}
}

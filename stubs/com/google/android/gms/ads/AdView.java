/*
 * Every method past the constructor is empty here, whereas Google's AdView loads and shows ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google ads banner view: an empty banner container that loads and shows no ads, so it takes no room.
 */
public class AdView extends FrameLayout
{
	public AdView(final Context pContext, final AttributeSet pAttrs)
	{
		super(pContext, pAttrs);
	}

	/** Load an ad: nothing is loaded. */
	public void loadAd(final AdRequest pAdRequest)
	{
	}

	/** Destroy. */
	public void destroy()
	{
	}

	/** Pause. */
	public void pause()
	{
	}

	/** Resume. */
	public void resume()
	{
	}
}

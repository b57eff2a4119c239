package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google ads banner view: an empty view that loads and shows no ads.
 */
public class AdView extends View
{
	public AdView(final Context pContext, final AttributeSet pAttrs)
	{
		super(pContext, pAttrs);
	}

	/** Load an ad: nothing is loaded. */
	public void a(final b_2 pAdRequest)
	{
	}

	/** Destroy. */
	public void a()
	{
	}

	/** Pause. */
	public void b()
	{
	}

	/** Resume. */
	public void c()
	{
	}
}

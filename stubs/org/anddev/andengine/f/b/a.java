package org.anddev.andengine.f.b;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for the AndEngine font: a typeface at a size and colour, measured and drawn with a Paint.
 */
public class a
{
	public final Paint paint = new Paint();

	public a(final org.anddev.andengine.f.c.a.a.a_2 pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor)
	{
		// Ignores the texture argument, whereas AndEngine's font draws its glyphs into that
		// texture.
		this.paint.setTypeface(pTypeface);
		this.paint.setTextSize(pSize);
		this.paint.setAntiAlias(pAntiAlias);
		this.paint.setColor(pColor);
	}
}

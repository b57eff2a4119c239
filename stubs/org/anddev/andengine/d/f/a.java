package org.anddev.andengine.d.f;

import android.graphics.Canvas;

/**
 * Stand-in for the AndEngine text: a string in a font, its top left corner at a place.
 */
public class a implements org.anddev.andengine.d.c.e
{
	private final float mX;
	private final float mY;
	private final org.anddev.andengine.f.b.a mFont;
	private final String mText;

	public a(final float pX, final float pY, final org.anddev.andengine.f.b.a pFont, final String pText)
	{
		this.mX = pX;
		this.mY = pY;
		this.mFont = pFont;
		this.mText = pText;
	}

	public String getText() { return this.mText; }

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public float getWidth() { return this.mFont.paint.measureText(this.mText); }

	public float getHeight() { return this.mFont.paint.getTextSize(); }

	/**
	 * This stub draws with the font's Paint on a Canvas, putting the baseline one text size below
	 * y, whereas AndEngine renders text through OpenGL ES.
	 */
	public void draw(final Canvas pCanvas)
	{
		pCanvas.drawText(this.mText, this.mX, this.mY + this.mFont.paint.getTextSize(), this.mFont.paint);
	}
}

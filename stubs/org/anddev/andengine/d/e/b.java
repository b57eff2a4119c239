package org.anddev.andengine.d.e;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Stand-in for the AndEngine sprite: a texture region's image at a place, at the region's size.
 */
public class b implements org.anddev.andengine.d.c.e
{
	private final float mX;
	private final float mY;
	private final org.anddev.andengine.f.c.d.b mTextureRegion;

	public b(final float pX, final float pY, final org.anddev.andengine.f.c.d.b pTextureRegion)
	{
		this.mX = pX;
		this.mY = pY;
		this.mTextureRegion = pTextureRegion;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public float getWidth() { return this.mTextureRegion.source.width; }

	public float getHeight() { return this.mTextureRegion.source.height; }

	/**
	 * This stub draws the region's bitmap straight onto an Android Canvas, whereas AndEngine
	 * renders sprites through OpenGL ES.
	 */
	public void draw(final Canvas pCanvas)
	{
		pCanvas.drawBitmap(this.mTextureRegion.source.bitmap(), null,
				new RectF(this.mX, this.mY, this.mX + this.getWidth(), this.mY + this.getHeight()), null);
	}
}

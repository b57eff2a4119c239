package org.anddev.andengine.d.c;

import android.graphics.Canvas;

/**
 * Stand-in for the AndEngine touch area: a shape placed in design space that the scene draws and
 * finds under a touch.
 */
public interface e
{
	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();

	public void draw(final Canvas pCanvas);
}

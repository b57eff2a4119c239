package org.anddev.andengine.d.c;

/**
 * Stand-in for the AndEngine area touch listener: told of a touch on a registered area, with the
 * touch's place inside that area.
 */
public interface c
{
	public boolean a(final org.anddev.andengine.e.a.a_2 pSceneTouchEvent, final e pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}

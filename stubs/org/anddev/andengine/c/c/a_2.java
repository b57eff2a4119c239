package org.anddev.andengine.c.c;

/**
 * Stand-in for the AndEngine engine options; only the camera is used.
 */
public class a_2
{
	public final org.anddev.andengine.c.a.a_2 camera;

	public a_2(final boolean pFullscreen, final b pOrientation,
			final org.anddev.andengine.c.c.a.c pResolutionPolicy, final org.anddev.andengine.c.a.a_2 pCamera)
	{
		this.camera = pCamera;
	}
}

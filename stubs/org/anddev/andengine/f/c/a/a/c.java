package org.anddev.andengine.f.c.a.a;

/**
 * Stand-in for the AndEngine factory that makes a texture region from a source.
 */
public class c
{
	public static org.anddev.andengine.f.c.d.b a(final a_2 pTexture, final org.anddev.andengine.f.c.a.a.a.a pSource,
			final int pX, final int pY)
	{
		return new org.anddev.andengine.f.c.d.b(pSource);
	}
}

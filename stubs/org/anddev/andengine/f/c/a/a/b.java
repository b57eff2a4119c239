package org.anddev.andengine.f.c.a.a;

/**
 * Stand-in for the AndEngine factory that makes a texture for a source.
 */
public class b
{
	public static a_2 a(final org.anddev.andengine.f.c.b.b pFormat, final org.anddev.andengine.f.c.a.a.a.a pSource)
	{
		return new a_2(pSource.width, pSource.height, org.anddev.andengine.f.c.f.f);
	}
}

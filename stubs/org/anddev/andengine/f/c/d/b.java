package org.anddev.andengine.f.c.d;

/**
 * Stand-in for the AndEngine texture region: the image of its source, at the source's size.
 */
public class b
{
	public final org.anddev.andengine.f.c.a.a.a.a source;

	public b(final org.anddev.andengine.f.c.a.a.a.a pSource)
	{
		this.source = pSource;
	}
}

package org.anddev.andengine.f.c.a.a;

/**
 * Stand-in for the AndEngine bitmap texture: it holds nothing, as regions draw from their source.
 */
public class a_2 implements org.anddev.andengine.f.c.a_2
{
	public a_2(final int pWidth, final int pHeight, final org.anddev.andengine.f.c.f pOptions)
	{
	}
}

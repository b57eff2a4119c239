package org.anddev.andengine.f.c.a.a;

/**
 * Stand-in for the AndEngine bitmap texture: its size.
 */
public class a_2 implements org.anddev.andengine.f.c.a_2
{
	public final int width;
	public final int height;

	public a_2(final int pWidth, final int pHeight, final org.anddev.andengine.f.c.f pOptions)
	{
		this.width = pWidth;
		this.height = pHeight;
	}
}

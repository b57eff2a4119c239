package org.anddev.andengine.c.a;

/**
 * Stand-in for the AndEngine camera: the rectangle of design space that the screen shows.
 */
public class a_2
{
	public final float x;
	public final float y;
	public final float width;
	public final float height;

	public a_2(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}
}

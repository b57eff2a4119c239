package org.anddev.andengine.e.a;

/**
 * Stand-in for the AndEngine scene touch event: the action (0 for down) and the place in design
 * space.
 */
public class a_2
{
	private final int mAction;
	public final float x;
	public final float y;

	public a_2(final int pAction, final float pX, final float pY)
	{
		this.mAction = pAction;
		this.x = pX;
		this.y = pY;
	}

	public int e()
	{
		return this.mAction;
	}
}

package org.anddev.andengine.c.c.a;

/**
 * Stand-in for the AndEngine resolution policy; the stand-in's view always fills its window.
 */
public class c
{
	public c(final float pWidth, final float pHeight)
	{
	}
}

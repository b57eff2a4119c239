package org.anddev.andengine.c.b;

/**
 * Stand-in for the AndEngine update handler type: something updated with the seconds elapsed.
 */
public interface a_2
{
	public void a(final float pSecondsElapsed);
}

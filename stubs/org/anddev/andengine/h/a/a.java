package org.anddev.andengine.h.a;

/**
 * Stand-in for the AndEngine modifier type that {@link c} updates and {@link b} orders.
 */
public interface a
{
	/** Updates the modifier on its target. */
	public void a(final float pSecondsElapsed, final Object pItem);

	/** True once the modifier has finished. */
	public boolean a();

	/** True when a finished modifier is to be removed. */
	public boolean b();

	/** The priority that {@link b} orders by. */
	public float c();
}

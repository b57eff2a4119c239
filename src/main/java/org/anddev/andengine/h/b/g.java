/*
 * Narrows the deferred-processing base so that its items are of type f and processing an item
 * means calling its run() method; subclasses only supply items through b().
 */
package org.anddev.andengine.h.b;

public abstract class g extends d 
{
	// ===========================================================
	// Fields
	// ===========================================================

	// ===========================================================
	// Constructors
	// ===========================================================

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	protected void a(c pItem) 
	{
		// The cast throws ClassCastException if an item not of type f reaches this hook.
		this.a((f)pItem);
	}

	@Override
	protected c c() 
	{
		// The base class's item factory simply delegates to the abstract b().
		return this.b();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	protected void a(final f pRunnablePoolItem) 
	{
		pRunnablePoolItem.run();
	}

	protected abstract f b();

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
	
}

/*
 * Hands out items from an internal pool and processes returned items on the next update instead of
 * at once. Callers take an item with d() and give it back with b(), which checks it and queues it
 * under a lock on the queue list. Each a(float) call drains that queue in insertion order. Each
 * item goes first to the subclass hook a(c) and then to the pool's c(), and c() is left abstract
 * for subclasses.
 */
package org.anddev.andengine.h.b;

import java.util.ArrayList;

import org.anddev.andengine.c.b.a_2;

public abstract class d implements a_2
{
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================

	private final ArrayList scheduledPoolItems = new ArrayList();
        private final b pool = new e(this);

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
	public void a(float pSecondsElapsed) 
	{
        final ArrayList freeItems = this.scheduledPoolItems;
        // Locks the same list as b(), so items queued from other threads wait until the whole
        // batch has been processed and cleared.
        synchronized (freeItems)
        {
            final int freeItemCount = freeItems.size();
            if (freeItemCount > 0)
            {
                final b pool = this.pool;
                for (int i = 0; i < freeItemCount; i++)
                {
                    final c poolItem = (c) freeItems.get(i);

                    a(poolItem);
                    pool.c(poolItem);
                }
                // Clearing after the loop, still inside the lock, empties the queue so no item is
                // handled again on later updates.
                freeItems.clear();
            }
        }
    }
	

	// ===========================================================
	// Methods
	// ===========================================================

	protected abstract void a(c pItem);
	protected abstract c c();
        
	public c d()
	{
		return (c)this.pool.d();
	}

	public void b(final c pItem) 
	{
            synchronized (this.scheduledPoolItems)
            {
                // A null item is rejected with IllegalArgumentException, and so is any item for
                // which the pool's d(pItem) check returns false.
                if (pItem == null) {
                    throw new IllegalArgumentException("PoolItem already recycled!");
                } else if (!this.pool.d(pItem)) {
                    throw new IllegalArgumentException("PoolItem from another pool!");
                } else {
                    this.scheduledPoolItems.add(pItem);
                }
            }
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
	
}

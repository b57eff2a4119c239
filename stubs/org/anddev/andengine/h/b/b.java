package org.anddev.andengine.h.b;

import java.util.ArrayList;

/**
 * Stand-in for the AndEngine pool: hands out free items (allocating new ones when none is free),
 * takes them back and tells whether it handed an item out.
 */
public abstract class b
{
	private final ArrayList mFreeItems = new ArrayList();

	protected abstract c a();

	/** Hands out a free item, or a new one when none is free. */
	public synchronized c d()
	{
		final c item = this.mFreeItems.isEmpty() ? this.a() : (c) this.mFreeItems.remove(this.mFreeItems.size() - 1);
		item.a = this;
		return item;
	}

	/** Takes an item back, free to be handed out again. */
	public synchronized void c(final c pItem)
	{
		this.mFreeItems.add(pItem);
	}

	/** True when this pool handed the item out. */
	public boolean d(final c pItem)
	{
		return pItem.a == this;
	}
}

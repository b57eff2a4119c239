package org.anddev.andengine.h.b;

/**
 * Stand-in for the AndEngine pool that {@link d} owns: new items come from d's c().
 */
class e extends b
{
	private final d mOwner;

	e(final d pOwner)
	{
		this.mOwner = pOwner;
	}

	@Override
	protected c a()
	{
		return this.mOwner.c();
	}
}

package org.anddev.andengine.h;

import java.util.ArrayList;

/**
 * Stand-in for the AndEngine list type: a plain list with a starting capacity.
 */
public class g extends ArrayList
{
	public g(final int pCapacity)
	{
		super(pCapacity);
	}
}

/*
 * Orders items of type a by the float returned by their c() method, highest first, so sorting with
 * this comparator puts the largest c() value at the front.
 */
package org.anddev.andengine.h.a;

import java.util.Comparator;

class b implements Comparator
{
	// ===========================================================
	// Constants
	// ===========================================================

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
	
	public int compare(final Object pObjOne, final Object pObjTwo) 
	{
		// Raw Comparator entry point: both arguments are cast to a, so passing any other type
		// throws ClassCastException.
		return this.a((a)pObjOne, (a)pObjTwo);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	public int a(final a pMod1, final a pMod2)
	{
        final float pri1 = pMod1.c();
            final float pri2 = pMod2.c();

            // The comparison is reversed to give descending order: c() values 2.0 and 5.0 return
            // 1, which places the 5.0 item first, and equal values return 0.
            if (pri1 < pri2)
                return 1;
            else if (pri1 > pri2)
                return -1;
            else
                return 0;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
}

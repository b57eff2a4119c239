package org.anddev.andengine.h.a;

import org.anddev.andengine.c.b.a_2;
import org.anddev.andengine.h.g;

/**
 * A list of {@link a} items that updates them with its target and removes
 * the finished ones.
 */
public class c extends g implements a_2
{

    //--------------
    // CONSTRUCTORS
    //--------------
    
    /**
     * Creates a new {@link c} with the specified initial capacity.
     *
     */
    public c(final Object pTarget, final int pCapacity) 
    {
    	super(pCapacity);
        this.target = pTarget;
    }
    
    /* (non-Javadoc)
     * @see org.anddev.andengine.c.b.a_2#a(float)
     */
 @Override
 public void a(final float pSecondsElapsed)
    {
        final int modifierCount = this.size();
        if(modifierCount > 0) {
            final Object target = this.target;
            
            a item;
            // The loop walks backwards so that remove(i) only shifts items that have already been
            // visited.
            for(int i = modifierCount - 1; i >= 0; i--) {
                item = (a)this.get(i);
                
                item.a(pSecondsElapsed, target);
                // An item is dropped only when both a() and b() are true. Otherwise it stays and
                // is updated again on the next call.
                if(item.a() && item.b()) {
                    this.remove(i);
                }
            }
        }
    }
    
    //-------
    // FIELDS
    //-------
    
    private final Object target;             
}

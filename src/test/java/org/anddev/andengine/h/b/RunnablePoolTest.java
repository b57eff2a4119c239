/*
 * Tests for the pool g, using a subclass that counts the items it creates and an item that counts
 * its runs. An item taken with d() and handed back with b(f) must run exactly once on the next
 * a(float) call and then be given out again by d() without a new one being made. b(f) must refuse
 * null and items from another pool with IllegalArgumentException.
 */
package org.anddev.andengine.h.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RunnablePoolTest {

    static class Item extends f {
        int runs;

        public void run() {
            runs++;
        }
    }

    static class Pool extends g {
        int made;

        protected f b() {
            made++;
            return new Item();
        }
    }

    @Test
    public void handedBackItemsRunOnTheNextUpdateAndReturnToThePool() {
        Pool pool = new Pool();
        Item item = (Item) pool.d();
        pool.b(item);
        assertEquals(0, item.runs);

        pool.a(0.1f);
        assertEquals(1, item.runs);
        pool.a(0.1f);
        assertEquals(1, item.runs);

        assertSame(item, pool.d());
        assertEquals(1, pool.made);
    }

    @Test
    public void rejectsNullAndAnotherPoolsItem() {
        Pool pool = new Pool();
        // Made by a separate pool, so this pool's made count stays 0 and the item must not run
        // here.
        Item foreign = (Item) new Pool().d();
        for (Item item : new Item[] {null, foreign}) {
            try {
                pool.b(item);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        pool.a(0.1f);
        assertEquals(0, foreign.runs);
        assertEquals(0, pool.made);
    }
}

/*
 * Unit tests for the list type c and the comparator b, both driven by a stub Modifier that counts
 * its update calls and returns fixed answers from its three query methods. The first test fills a
 * c bound to one target and checks what a single a(float) call leaves in the list. The second
 * sorts stubs with b and checks the order.
 */
package org.anddev.andengine.h.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ModifierListTest {

    /**
     * a() answers the finished flag, b() the remove flag and c() the priority, all fixed at
     * construction; updates and target record what the code under test passed in.
     */
    static class Modifier implements a {
        final boolean finished;
        final boolean removeWhenFinished;
        final float priority;
        int updates;
        Object target;

        Modifier(boolean finished, boolean removeWhenFinished, float priority) {
            this.finished = finished;
            this.removeWhenFinished = removeWhenFinished;
            this.priority = priority;
        }

        /**
         * Counts calls and keeps the last item, so a test can check that each stub was updated
         * once with the list's target.
         */
        public void a(float pSecondsElapsed, Object pItem) {
            updates++;
            target = pItem;
        }

        public boolean a() {
            return finished;
        }

        public boolean b() {
            return removeWhenFinished;
        }

        public float c() {
            return priority;
        }
    }

    @Test
    public void updatesEachOnTheTargetAndDropsTheFinishedOnesToRemove() {
        Object target = new Object();
        Modifier done = new Modifier(true, true, 0);
        Modifier kept = new Modifier(true, false, 0);
        Modifier running = new Modifier(false, true, 0);
        c list = new c(target, 4);
        // The three stubs are finished and removable, finished but kept, and still running but
        // removable; only the first is expected to be dropped.
        list.addAll(Arrays.asList(done, kept, running));

        list.a(0.5f);

        assertEquals(Arrays.asList(kept, running), list);
        // The dropped stub must also show one update, so it was updated before it left the list.
        for (Modifier modifier : new Modifier[] {done, kept, running}) {
            assertEquals(1, modifier.updates);
            assertSame(target, modifier.target);
        }
    }

    @Test
    public void ordersByPriorityLargestFirst() {
        Modifier low = new Modifier(false, false, -1);
        Modifier mid = new Modifier(false, false, 2);
        Modifier high = new Modifier(false, false, 7.5f);
        List<Modifier> modifiers = new ArrayList<Modifier>(Arrays.asList(mid, low, high));

        // Priorities 2, -1 and 7.5 go in out of order; b is expected to put 7.5 first and -1 last.
        Collections.sort(modifiers, new b());

        assertEquals(Arrays.asList(high, mid, low), modifiers);
    }
}

/*
 * Robolectric tests of LearnDatabaseHelper against the bundled Main module and an installed sample
 * pack. They check how unlockResources picks words: shortest first, at most the given count per
 * call, skipping words already unlocked, and returning true only when nothing new was unlocked.
 * They also check that countResources matches the module name with case and that loadDrawable
 * finds a picture by its name.
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LearnDatabaseHelperTest {

    /**
     * Each test expects an empty unlock table at the start; the pack test's first query of the
     * whole table depends on it.
     */
    private final LearnDatabaseHelper helper = new LearnDatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void unlocksShortestFirstUpToTheLimitSkippingUnlockedOnes() {
        SQLiteDatabase db = helper.getWritableDatabase();

        // A limit of 0 unlocks nothing and returns true, while the calls that unlock at least one
        // word return false.
        assertTrue(helper.unlockResources(db, 0, "Main"));
        assertFalse(helper.unlockResources(db, 2, "Main"));
        // The limit applies per call: 2 unlocks cat and cow, and the next call with 3 adds three
        // more, making five.
        assertEquals("m_cat,m_cow", StartScreenTest.column("SELECT resource FROM unlock ORDER BY id"));
        assertFalse(helper.unlockResources(db, 3, "Main"));
        // The new words come in the order of their local words, dog, elk, owl, and not of their
        // resource names, where f_ would sort before m_.
        assertEquals("m_cat,m_cow,m_dog,f_elk,f_owl",
                StartScreenTest.column("SELECT resource FROM unlock ORDER BY id"));
        // resource_str_local holds the word without the resource prefix, here elk for f_elk.
        assertEquals("elk", StartScreenTest.column("SELECT resource_str_local FROM unlock WHERE resource = 'f_elk'"));

        // Another module's name unlocks none of Main's words.
        assertTrue(helper.unlockResources(db, 3, "org.example.none"));
        // 100 is more than the 13 words still locked (18 minus 5), so this call unlocks just those
        // and Main reaches all 18.
        assertFalse(helper.unlockResources(db, 100, "Main"));
        assertEquals("18", StartScreenTest.column("SELECT COUNT(*) FROM unlock WHERE extension = 'Main'"));
        // With all 18 unlocked nothing is left, so even a limit of 1 returns true.
        assertTrue(helper.unlockResources(db, 1, "Main"));
        assertEquals(0, Host.openCursors());
    }

    @Test
    public void countsTheModulesWords() {
        assertEquals(Integer.valueOf(18), helper.countResources("Main"));
        // The module name is matched with case: main finds no words, although loadDrawable accepts
        // main.
        assertEquals(Integer.valueOf(0), helper.countResources("main"));
        assertEquals(Integer.valueOf(0), helper.countResources("org.example.none"));
    }

    @Test
    public void loadsMainPicturesByNameIgnoringCase() {
        // Here both the picture name and the module name ignore case: W_Ghost in main finds
        // w_ghost.
        assertEquals(RuntimeEnvironment.getApplication().getDrawable(R.drawable.w_ghost).getConstantState(),
                helper.loadDrawable("W_Ghost", "main").getConstantState());
        // The full resource name with its prefix is needed, since ghost alone finds nothing; an
        // unknown module gives null rather than throwing.
        assertNull(helper.loadDrawable("ghost", "Main"));
        assertNull(helper.loadDrawable("w_ghost", "org.example.none"));
    }

    @Test
    public void packWordsUnlockCountAndLoadFromThePackAndLeaveMainsLimitAlone() {
        // The pack is expected to offer four words: hen, duck, horse and rabbit.
        SamplePack.install();
        SQLiteDatabase db = helper.getWritableDatabase();
        String pack = SamplePack.PACKAGE;

        assertFalse(helper.unlockResources(db, 10, pack));
        // Pack words carry no prefix and unlock shortest first, with 3, 4, 5 and 6 letters in
        // turn.
        assertEquals("hen,duck,horse,rabbit", StartScreenTest.column("SELECT resource FROM unlock ORDER BY id"));
        assertEquals("rabbit", StartScreenTest.column("SELECT resource_str_local FROM unlock WHERE resource = 'rabbit'"));
        assertEquals(Integer.valueOf(4), helper.countResources(pack));

        // "hen" sorts among Main's three-letter words but is skipped without using up Main's limit.
        assertFalse(helper.unlockResources(db, 5, "Main"));
        assertEquals("m_cat,m_cow,m_dog,f_elk,f_owl",
                StartScreenTest.column("SELECT resource FROM unlock WHERE extension = 'Main' ORDER BY id"));

        // The expected picture comes from the Resources registered for the pack, the same source
        // the helper must read.
        Resources resources = ShadowPackageManager.resources.get(pack);
        assertEquals(resources.getDrawable(resources.getIdentifier("rabbit", "drawable", pack)).getConstantState(),
                helper.loadDrawable("rabbit", pack).getConstantState());
    }
}

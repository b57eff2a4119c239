/*
 * Follows the pack through its whole life. After SamplePack.install() the launcher lists the pack,
 * and its row starts the start screen with the package as the extension. That screen unlocks the
 * pack's words rather than Main's, and the write lesson and the grid draw on the pack's resources.
 * After uninstall, a fresh launch leaves only Main's unlocks.
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class WordPackTest {

    private static void assertRow(ListAdapter rows, int position, String label, Resources icons, int icon) {
        View row = rows.getView(position, null, null);
        assertEquals(label, ((TextView) row.findViewById(R.id.extension_name)).getText().toString());
        // Drawables from the same resource are distinct objects that share a ConstantState, so
        // comparing the states checks that the row shows that resource.
        assertEquals(icons.getDrawable(icon).getConstantState(),
                ((ImageView) row.findViewById(R.id.extension_icon)).getDrawable().getConstantState());
    }

    private static ListAdapter extensionsDialog(android.app.Activity activity) {
        return MenuTest.dialogOf(activity, MenuTest.menu(activity), R.id.menu_extensions).getListView().getAdapter();
    }

    @Test
    public void anInstalledPackIsListedLearnedAndDroppedOnceGone() {
        SamplePack.install();
        Resources pack = ShadowPackageManager.resources.get(SamplePack.PACKAGE);
        int logo = pack.getIdentifier("row_logo", "drawable", SamplePack.PACKAGE);
        ABCLearnExtensionActivity launcher = ModuleListTest.launch();

        ListView list = launcher.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the app's own entry with its own logo, and the pack follows at position 1.
        assertRow(list.getAdapter(), 0, "ABC Learn", launcher.getResources(), R.drawable.row_logo);
        assertRow(list.getAdapter(), 1, "Sample farm pack", pack, logo);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
        // In the extensions dialog the pack is row 0, unlike in the launcher list.
        assertRow(extensionsDialog(launcher), 0, "Sample farm pack", pack, logo);

        // Clicks position 1 with id 1, which is the pack's row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SamplePack.PACKAGE, intent.getStringExtra("extension"));
        Host.tasks(ABCLearnStartActivity.class);
        ABCLearnStartActivity start = Robolectric.buildActivity(ABCLearnStartActivity.class, intent).setup().get();
        // Building the screen from the launcher's own intent unlocks three of the pack's words,
        // sorted by name here, and none for Main.
        assertEquals("duck,hen,horse", StartScreenTest.column("SELECT resource FROM unlock WHERE extension = '"
                + SamplePack.PACKAGE + "' ORDER BY resource"));
        assertEquals("0", StartScreenTest.column("SELECT COUNT(*) FROM unlock WHERE extension = 'Main'"));
        assertRow(extensionsDialog(start), 0, "Sample farm pack", pack, logo);

        // The write lesson shows the pack's pictures; its grid counts the pack's words.
        Host.tasks(ABCLearnActivity.class);
        ABCLearnActivity lesson = Robolectric.buildActivity(ABCLearnActivity.class,
                start.createIntent(0)).setup().get();
        // getValidText() gives the word the lesson expects, and that word is also the name of the
        // pack drawable the image must show.
        String word = lesson.input.getValidText();
        assertEquals(pack.getDrawable(pack.getIdentifier(word, "drawable", SamplePack.PACKAGE)).getConstantState(),
                ((ImageView) lesson.findViewById(R.id.image)).getDrawable().getConstantState());
        Host.tasks(ABCLearnGridActivity.class);
        ABCLearnGridActivity grid = Robolectric.buildActivity(ABCLearnGridActivity.class,
                start.createIntent(4)).setup().get();
        assertEquals(4, ((android.widget.GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());

        LearnDatabaseHelper helper = new LearnDatabaseHelper(RuntimeEnvironment.getApplication());
        // Two Main rows are unlocked directly so that rows other than the pack's are left to
        // survive the uninstall.
        helper.unlockResources(helper.getWritableDatabase(), 2, "Main");
        helper.close();
        SamplePack.uninstall();
        ModuleListTest.launch();
        // The relaunch after uninstall has dropped the pack's rows; both remaining rows are
        // Main's, so their order does not matter.
        assertEquals("Main,Main", StartScreenTest.column("SELECT extension FROM unlock"));
    }
}

/*
 * Robolectric tests of the module-list launcher ABCLearnExtensionActivity. With no pack installed,
 * it lists only Main under the app name, starts Main's start screen at once, and starts it again
 * on a click on row 0. An ItemListAdapter with no items gives an empty list. The rate prompt is
 * driven by a launch count and a first-launch time kept in shared preferences. launch() sets the
 * task list before building the screen, and MenuTest reuses it.
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModuleListTest {

    @Test
    public void launchWithNoPackListsMainAndOpensItsStartScreen() {
        ABCLearnExtensionActivity activity = launch();

        ListView list = activity.getListView();
        assertEquals(1, list.getAdapter().getCount());
        TextView label = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.extension_name);
        assertEquals(activity.getString(R.string.app_name), label.getText().toString());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ABCLearnStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Main", started.getStringExtra("extension"));
        // Starting the start screen does not finish the list.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anItemListWithNoItemsIsEmpty() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ItemListAdapter());
        assertEquals(0, list.getCount());
    }

    @Test
    public void rowZeroOpensTheMainStartScreen() {
        ABCLearnExtensionActivity activity = launch();
        // Drops the intent started at launch, so the next read is the one from the click.
        shadowOf(activity).getNextStartedActivity();

        ListView list = activity.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ABCLearnStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Main", started.getStringExtra("extension"));
    }

    @Test
    public void ratePromptFromTheSeventhLaunchThreeDaysOnUntilDeclined() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("abclearnpreferences", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // launch_count 5 makes the next launch the sixth, which gives no prompt. The one after is
        // the seventh, and since the first launch was four days ago, past the three-day wait, the
        // prompt shows.
        prefs.edit().putLong("launch_count", 5).putLong("date_firstlaunch", now - 4 * 24 * 3600 * 1000L).commit();

        launch();
        assertNull(ShadowDialog.getLatestDialog());

        launch();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The prompt's buttons sit in the first child of the content frame. Child 2 closes the
        // prompt for now and child 3 declines it for good.
        ViewGroup buttons = (ViewGroup) rate.findViewById(android.R.id.content);
        buttons = (ViewGroup) buttons.getChildAt(0);
        buttons.getChildAt(2).performClick();
        assertFalse(rate.isShowing());

        // Child 2 leaves dontshowagain unset, so this launch shows a new prompt.
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != rate && again.isShowing());
        buttons = (ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(3).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // After declining, no new dialog appears: the latest is still the declined one.
        launch();
        assertEquals(again, ShadowDialog.getLatestDialog());

        // Seven launches but within three days of the first: no prompt.
        prefs.edit().clear().putLong("launch_count", 9).putLong("date_firstlaunch", now - 3600 * 1000L).commit();
        launch();
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    static ABCLearnExtensionActivity launch() {
        // Set before the build, since the screens read the task list.
        Host.tasks(ABCLearnExtensionActivity.class);
        return Robolectric.buildActivity(ABCLearnExtensionActivity.class).setup().get();
    }
}

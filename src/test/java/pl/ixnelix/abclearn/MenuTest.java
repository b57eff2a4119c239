/*
 * Robolectric tests of the options menus on the module list, the start screen and the lesson
 * screen. Before each test the module list is launched with sounds primed, and the start-screen
 * intent that this launch fires is dropped. Each test then builds a screen's menu into a RoboMenu
 * and selects items directly. It checks the music toggle's icon and volume, the intents that get
 * started, and the dialogs that are shown and closed.
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private ABCLearnExtensionActivity launcher;

    @Before
    public void launch() {
        Host.sounds();
        launcher = ModuleListTest.launch();
        // Launching the list starts Main's start screen; consuming that intent here leaves the
        // queue for the tests' own checks.
        shadowOf(launcher).getNextStartedActivity();
    }

    static Menu menu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        // Fills the RoboMenu from the screen's own menu, so findItem and getItem see the real
        // items.
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Selects the music item three times. At i = 0 and 2 the music is on and the icon offers to
     * turn it off; at i = 1 it is off. From the second pass on, the shared background player's
     * left volume must be onVolume when on and 0 when off, as the previous toggle left it. The
     * loop ends with the music turned off.
     */
    private static void musicFlips(Activity activity, MenuItem music, float onVolume) {
        for (int i = 0; i < 3; i++) {
            boolean on = i % 2 == 0;
            assertEquals(activity.getDrawable(on ? R.drawable.n_music_off_alfa : R.drawable.n_music_alfa)
                    .getConstantState(), music.getIcon().getConstantState());
            // At i = 0 nothing has been toggled yet, so the volume is not checked.
            if (i > 0) {
                assertEquals(on ? onVolume : 0f, shadowOf(ABCLearnExtensionActivity.backgroundMusic).getLeftVolume(), 0f);
            }
            activity.onOptionsItemSelected(music);
        }
    }

    static AlertDialog dialogOf(Activity activity, Menu menu, int item) {
        activity.onOptionsItemSelected(menu.findItem(item));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the click queued on the main thread before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    private static Intent started(Activity activity, Menu menu, int item) {
        activity.onOptionsItemSelected(menu.findItem(item));
        // getNextStartedActivity consumes the intent, so each call sees only the next one started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Extensions lists the installed packs; its install button opens the store's search for them. */
    static void extensionsDialog(Activity activity, Menu menu, int packs) {
        AlertDialog extensions = dialogOf(activity, menu, R.id.menu_extensions);
        assertEquals(packs, extensions.getListView().getAdapter().getCount());
        // The neutral button is the one that opens the store search.
        click(extensions, AlertDialog.BUTTON_NEUTRAL);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pl.ixnelix.abclearn", store.getDataString());
    }

    @Test
    public void moduleListMenu() {
        Menu menu = menu(launcher);
        // On the module list the music item is the first in the menu, and full volume is 1.
        musicFlips(launcher, menu.getItem(0), 1f);
        // Preferences opens the system text-to-speech settings.
        assertEquals("com.android.settings.TTS_SETTINGS", started(launcher, menu, R.id.menu_preferences).getAction());

        click(dialogOf(launcher, menu, R.id.menu_lang), AlertDialog.BUTTON_POSITIVE);
        // Confirming the language dialog starts the system locale picker.
        assertEquals("com.android.settings.LocalePicker",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        AlertDialog info = dialogOf(launcher, menu, R.id.menu_info);
        assertEquals(launcher.getString(R.string.info), shadowOf(info).getMessage().toString());
        click(info, AlertDialog.BUTTON_NEUTRAL);

        // No pack is installed, so the extensions list has no rows.
        extensionsDialog(launcher, menu, 0);
    }

    @Test
    public void startScreenMenu() {
        ABCLearnStartActivity start = StartScreenTest.start("Main");
        Menu menu = menu(start);
        // On the start screen the music item is the second in the menu.
        musicFlips(start, menu.getItem(1), 1f);
        assertEquals("com.android.settings.TTS_SETTINGS", started(start, menu, R.id.menu_preferences).getAction());
        // Achievements opens the grid for the same module.
        Intent grid = started(start, menu, R.id.menu_achieve);
        assertEquals(ABCLearnGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("Main", grid.getStringExtra("extension"));

        // No settings screen can start: the user is told so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(dialogOf(start, menu, R.id.menu_lang), AlertDialog.BUTTON_POSITIVE);
        assertEquals(start.getString(R.string.info_language_change_error), ShadowToast.getTextOfLatestToast());
        // Turned off again so the later steps can start activities.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(dialogOf(start, menu, R.id.menu_info), AlertDialog.BUTTON_NEUTRAL);
        extensionsDialog(start, menu, 0);
    }

    @Test
    public void lessonMenu() {
        ABCLearnActivity lesson = LessonTest.lesson(0, 3);
        Menu menu = menu(lesson);
        // In a lesson the music plays at 0.4 when on, not at full volume.
        musicFlips(lesson, menu.getItem(1), 0.4f);
        Intent grid = started(lesson, menu, R.id.menu_achieve);
        assertEquals(ABCLearnGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("Main", grid.getStringExtra("extension"));
        // Back finishes the lesson screen.
        lesson.onOptionsItemSelected(menu.findItem(R.id.menu_back));
        assertTrue(lesson.isFinishing());
    }
}

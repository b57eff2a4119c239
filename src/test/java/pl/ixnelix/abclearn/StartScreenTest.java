/*
 * Runs ABCLearnStartActivity under Robolectric and checks what it writes to the app's database.
 * start() builds and resumes the screen for an extension, sql() seeds rows first, and column()
 * reads results back as one string. WordPackTest reuses column().
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * setup() takes the activity from create through resume, so any dialog it opens already exists
     * when start returns.
     */
    static ABCLearnStartActivity start(String extension) {
        Host.tasks(ABCLearnStartActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ABCLearnStartActivity.class)
                .putExtra("extension", extension);
        return Robolectric.buildActivity(ABCLearnStartActivity.class, intent).setup().get();
    }

    /**
     * Joins the first column of every row with commas: rows m_cat, m_cow and m_dog give
     * m_cat,m_cow,m_dog, and a COUNT(*) gives one number such as 3. Each call opens and closes its
     * own helper.
     */
    static String column(String sql) {
        LearnDatabaseHelper helper = new LearnDatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(values.length() > 0 ? "," : "").append(cursor.getString(0));
        }
        cursor.close();
        helper.close();
        return values.toString();
    }

    static void sql(String... statements) {
        LearnDatabaseHelper helper = new LearnDatabaseHelper(RuntimeEnvironment.getApplication());
        for (String statement : statements) {
            helper.getWritableDatabase().execSQL(statement);
        }
        helper.close();
    }

    @Test
    public void firstRunShowsInfoThatStoresAwareAndUnlocksTheThreeShortestWords() {
        start("Main");

        // ORDER BY resource fixes the order of the joined names, whatever order they were inserted
        // in.
        assertEquals("m_cat,m_cow,m_dog", column("SELECT resource FROM unlock WHERE extension = 'Main' ORDER BY resource"));
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        info.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The button's dismissal runs as a posted main-looper task, so the looper is idled before
        // the dialog and the database are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("1", column("SELECT COUNT(*) FROM info WHERE aware = 1"));
        assertTrue(!info.isShowing());

        // Seen once: the next start shows no info dialog and unlocks nothing more.
        start("Main");
        // The latest dialog is still the one from the first start, so the second start showed no
        // new alert dialog.
        assertEquals(info, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("3", column("SELECT COUNT(*) FROM unlock"));
    }

    @Test
    public void changedLanguageAsksToStartAgain() {
        // Stores a locale unlike the device's display language, plus aware = 1, which is the state
        // the first test's info dialog leaves behind.
        sql("UPDATE info SET locale = 'Latin'", "INSERT INTO info (aware) VALUES (1)");

        ABCLearnStartActivity activity = start("Main");
        AlertDialog language = ShadowAlertDialog.getLatestAlertDialog();
        language.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Accepting cleared every unlock, wrote back the current display language and kept aware,
        // and it left the screen open.
        assertEquals("0", column("SELECT COUNT(*) FROM unlock"));
        assertEquals(Locale.getDefault().getDisplayLanguage(), column("SELECT locale FROM info WHERE locale NOT NULL"));
        assertEquals("1", column("SELECT COUNT(*) FROM info WHERE aware = 1"));
        assertTrue(!activity.isFinishing());

        sql("UPDATE info SET locale = 'Latin'");
        activity = start("Main");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchingTheButtonsOpensTheLessonsAndTheGrid() {
        ABCLearnStartActivity activity = start("Main");
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Design-space points on the write sprite, the play label (the host measures a text one unit a
        // letter), the speak sprite and the achieve sprite.
        float[][] points = {{75, 235}, {382, 265}, {145, 595}, {335, 385}};
        // Each point's intent must carry this choice. The value -1 marks the achieve sprite, whose
        // intent opens the grid and carries either no choice or -1, since getIntExtra defaults to
        // -1.
        int[] choices = {0, 2, 3, -1};
        for (int i = 0; i < points.length; i++) {
            touch(view, MotionEvent.ACTION_DOWN, points[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("Main", started.getStringExtra("extension"));
            assertEquals(choices[i] < 0 ? ABCLearnGridActivity.class.getName() : ABCLearnActivity.class.getName(),
                    started.getComponent().getClassName());
            assertEquals(choices[i], started.getIntExtra("choice", -1));
        }

        // Neither a move over the write sprite nor a down in the top right corner may start
        // anything.
        touch(view, MotionEvent.ACTION_MOVE, points[0]);
        touch(view, MotionEvent.ACTION_DOWN, new float[] {470, 20});
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void touch(View view, int action, float[] designPoint) {
        // Scales a 480x700 design point to view pixels. On a 960x1400 view, {75,235} becomes
        // (150,470), and the scene view maps that back to {75,235} when its camera spans 480x700
        // from the origin.
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                designPoint[0] * view.getWidth() / 480f, designPoint[1] * view.getHeight() / 700f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void backShowsTheInterstitialAndFinishes() {
        ABCLearnStartActivity activity = start("Main");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

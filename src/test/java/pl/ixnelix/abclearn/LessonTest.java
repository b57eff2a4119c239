/*
 * Robolectric tests of the lesson screen ABCLearnActivity for the choices the tests use. Choice 0
 * is a writing lesson with a hint and a shuffle button, choice 2 a play lesson that unlocks words
 * behind a star popup, and choice 3 free typing. The static helpers build a lesson on a database
 * with a set number of Main words unlocked, with sounds, tasks and speech primed through Host.
 * They also type letters one key at a time at the cursor, fetch the latest popup and read a
 * letter's colour; MenuTest and MyEditTextTest reuse lesson and type.
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /** A lesson of Main with that many words unlocked, its sounds playable and its speech engine ready. */
    static ABCLearnActivity lesson(int choice, int unlocked) {
        LearnDatabaseHelper helper = new LearnDatabaseHelper(RuntimeEnvironment.getApplication());
        // Rows are written and the helper closed before the screen is built, so the screen finds
        // the words already unlocked when it first loads.
        helper.unlockResources(helper.getWritableDatabase(), unlocked, "Main");
        helper.close();
        // Must come before setup so that the players the screen makes are recorded for
        // Host.playing.
        Host.sounds();
        Host.tasks(ABCLearnActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ABCLearnActivity.class)
                .putExtra("extension", "Main").putExtra("choice", choice);
        ABCLearnActivity activity = Robolectric.buildActivity(ABCLearnActivity.class, intent).setup().get();
        // Completes the engine init started during setup; the checks of getLastSpokenText depend
        // on it.
        Host.ttsReady(activity.input.getTextToSpeech());
        return activity;
    }

    static void type(MyEditText field, String letters) {
        for (char letter : letters.toCharArray()) {
            // One insert per letter at the current cursor, so each letter reaches the field as a
            // separate edit.
            field.getText().insert(field.getSelectionStart(), String.valueOf(letter));
        }
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int colourAt(MyEditText field, int index) {
        ForegroundColorSpan[] spans = field.getText().getSpans(index, index + 1, ForegroundColorSpan.class);
        // Where spans overlap, the last one returned is taken as the letter's colour; 0 means no
        // colour span covers that index.
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void writeLessonColoursSpeaksAndJudgesTheWord() {
        ABCLearnActivity activity = lesson(0, 3);
        ShadowTextToSpeech tts = shadowOf(activity.input.getTextToSpeech());
        String word = activity.input.getValidText();
        MyEditText hint = (MyEditText) activity.findViewById(R.id.textReadOnly);
        ImageView picture = (ImageView) activity.findViewById(R.id.image);

        // The hint shows its letters with spaces between them, so the spaces are stripped before
        // comparing.
        assertEquals(word, hint.getText().toString().replace(" ", ""));
        assertEquals(View.VISIBLE, hint.getVisibility());
        // With three words unlocked the word is cat, cow or dog, whose pictures all carry the m_
        // prefix.
        assertEquals(activity.getDrawable(activity.getResources().getIdentifier("m_" + word, "drawable",
                activity.getPackageName())).getConstantState(), picture.getDrawable().getConstantState());
        // The answer field starts with blank slots only, so it is empty once trimmed.
        assertEquals("", activity.input.getText().toString().trim());

        // At a phone size the answer field and the picture lie on the screen, not below an empty banner.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        for (View view : new View[] {activity.input, picture}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Fails if a view got zero height or was pushed past the bottom edge.
            assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= 800);
        }

        // A wrong letter is red and spoken; the answer is judged wrong and the word stays.
        type(activity.input, "q");
        // Each typed letter is spoken at once, right or wrong.
        assertEquals("q", tts.getLastSpokenText());
        // q is not the first letter of cat, cow or dog, so it must be red.
        assertEquals(activity.getColor(R.color.red), colourAt(activity.input, 0));
        // IME_ACTION_DONE submits the answer; idling the main looper runs whatever the screen
        // queued before the checks.
        activity.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        // A wrong answer speaks nothing new: the last spoken text is still the letter.
        assertEquals("q", tts.getLastSpokenText());
        assertTrue(Host.playing(R.raw.wah_wah_wah_wah_3));
        assertEquals(word, activity.input.getValidText());

        // Typing the first letter over the whole field colours it as well.
        activity.input.selectAll();
        // Replacing a selection is a different edit from inserting at the cursor, and it must
        // still colour the letter.
        activity.input.getText().replace(activity.input.getSelectionStart(), activity.input.getSelectionEnd(),
                word.substring(0, 1));
        assertEquals(activity.getColor(R.color.green), colourAt(activity.input, 0));

        // Right letters are green; Enter judges the answer right and moves on to another word.
        activity.input.setSpannableText("", word.length(), true);
        type(activity.input, word);
        assertEquals(activity.getColor(R.color.green), colourAt(activity.input, 0));
        // With spaces between letters the last letter sits at 2 times length minus 2; for cat,
        // laid out as c a t, that is index 4.
        assertEquals(activity.getColor(R.color.green), colourAt(activity.input, 2 * word.length() - 2));
        // The cheer must not be playing yet, so if it plays after Enter, Enter's judgment started
        // it.
        assertFalse(Host.playing(R.raw.children_cheer_3));
        activity.input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
        assertEquals(word, tts.getLastSpokenText());
        assertTrue(Host.playing(R.raw.children_cheer_3));
        String next = activity.input.getValidText();
        // After a right answer the next word must differ from the one just answered.
        assertNotEquals(word, next);

        // Shuffle must change the word as well.
        activity.findViewById(R.id.shuffleButton).performClick();
        assertNotEquals(next, activity.input.getValidText());
    }

    @Test
    public void playLessonUnlocksAWordWithAStarOnceAllWereShown() {
        ABCLearnActivity activity = lesson(2, 3);
        // A play lesson hides both the hint and the shuffle button.
        assertEquals(View.GONE, activity.findViewById(R.id.textReadOnly).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shuffleButton).getVisibility());

        activity.nextWord();
        activity.nextWord();
        // Two words shown out of three give no popup; the star appears only on the third nextWord
        // call, once every unlocked word has been shown.
        assertTrue(popup() == null);
        activity.nextWord();

        PopupWindow star = popup();
        assertTrue(star.isShowing());
        // The star comes with the bell sound and one more unlocked word, so the count goes from 3
        // to 4.
        assertTrue(Host.playing(R.raw.magic_bell_3));
        assertEquals("4", StartScreenTest.column("SELECT COUNT(*) FROM unlock"));
        star.getContentView().findViewById(R.id.anim_image).performClick();
        assertFalse(star.isShowing());
        // Closing the star opens no other popup, so the latest is still the star.
        assertTrue(star == popup());
    }

    @Test
    public void playLessonShowsTheEndWhenNothingIsLeftToUnlock() {
        // With all 18 words unlocked, the star still appears after 18 words, and closing it opens
        // a second, end popup with circus music because no locked word is left.
        ABCLearnActivity activity = lesson(2, 18);
        for (int i = 0; i < 18; i++) {
            activity.nextWord();
        }
        PopupWindow star = popup();
        star.getContentView().findViewById(R.id.anim_image).performClick();

        PopupWindow end = popup();
        assertTrue(end != star && end.isShowing());
        assertTrue(Host.playing(R.raw.comedy_circus_music));
        end.getContentView().findViewById(R.id.anim_image).performClick();
        assertFalse(end.isShowing());
    }

    @Test
    public void freeTypingGrowsTheFieldAndSpeaksIt() {
        // Free typing starts with a single slot and a listen button, and the hor1 view is hidden.
        ABCLearnActivity activity = lesson(3, 3);
        ShadowTextToSpeech tts = shadowOf(activity.input.getTextToSpeech());
        View listen = activity.findViewById(R.id.listenButton);
        assertEquals(View.VISIBLE, listen.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hor1).getVisibility());
        assertEquals(Integer.valueOf(1), activity.input.getSize());

        type(activity.input, "do");
        // The size is the number of letters plus one: no letters gave 1, two letters give 3.
        assertEquals(Integer.valueOf(3), activity.input.getSize());
        listen.performClick();
        // Listen speaks what has been typed so far.
        assertEquals("do", tts.getLastSpokenText());

        type(activity.input, "g");
        // Enter speaks the whole typed text, dog.
        activity.input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("dog", tts.getLastSpokenText());
    }
}

/*
 * Robolectric tests of MyEditText's letter slots. underlineText lays out the slots with or without
 * a space between them. The answer check ignores spaces and case, the valid cursor position finds
 * the first blank slot, and a resizable field grows with letters and shrinks on deletion. Fields
 * are built with sounds primed so that played sounds can be checked.
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spannable;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyEditTextTest {

    /**
     * Lists each underline as start-end in the order getSpans returns them, joined by spaces, for
     * example 0-1 2-3 4-6.
     */
    private static String underlines(Spannable text) {
        StringBuilder ranges = new StringBuilder();
        for (UnderlineSpan span : text.getSpans(0, text.length(), UnderlineSpan.class)) {
            ranges.append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span)).append(' ');
        }
        return ranges.toString().trim();
    }

    private static MyEditText field(boolean space) {
        Host.sounds();
        MyEditText field = new MyEditText(RuntimeEnvironment.getApplication(), null);
        field.setSpace(space);
        field.setColorable(true);
        return field;
    }

    @Test
    public void underlinesLetterSlotsWithAndWithoutSpaces() {
        // Two letters in three spaced slots give seven characters. Each letter is underlined
        // alone, the blank last slot is underlined over 4-6, and the separating spaces stay plain.
        Spannable spaced = MyEditText.underlineText("ab", 3, true);
        assertEquals("a b    ", spaced.toString());
        assertEquals("0-1 2-3 4-6", underlines(spaced));

        // Without spaces every slot is one character, so ab plus one blank slot gives 0-1 1-2 2-3.
        Spannable plain = MyEditText.underlineText("ab", 3, false);
        assertEquals("ab ", plain.toString());
        assertEquals("0-1 1-2 2-3", underlines(plain));

        // Null text still yields blank slots, here six spaces for two slots, while zero slots give
        // empty text whatever the letters.
        assertEquals("      ", MyEditText.underlineText(null, 2, true).toString());
        assertEquals("", MyEditText.underlineText("ab", 0, true).toString());
    }

    @Test
    public void judgesIgnoringSpacesAndCaseAndPlacesTheCursorAtTheFirstBlank() {
        MyEditText field = field(true);
        field.setValidText("Cat");
        // cAt laid out as c A t matches Cat, since case and spaces are ignored.
        field.setSpannableText("cAt", 3, true);
        assertTrue(field.isAnswerCorrect());
        // All three slots are filled, so the cursor goes to 5, just past the t of c A t.
        assertEquals(5, field.getValidCursorPosition());

        field.setSpannableText("ca", 3, true);
        assertFalse(field.isAnswerCorrect());
        // Only two letters, so the cursor goes to the first blank after c a, index 3.
        assertEquals(3, field.getValidCursorPosition());

        field.setSpannableText("", 0, true);
        // With no slots there is no blank to go to, and -1 is returned.
        assertEquals(-1, field.getValidCursorPosition());

        field = field(false);
        field.setSpannableText("ca", 3, true);
        // Without spaces, the first blank after ca is index 2.
        assertEquals(2, field.getValidCursorPosition());
    }

    @Test
    public void resizesOnLettersAndDeletionsButNotOnSpaces() {
        MyEditText field = field(true);
        field.setValidText("");
        field.setSize(1);
        // One empty slot with no letters is the starting state, as in a free-typing lesson.
        field.setSpannableText("", 1, true);
        field.setResizable(true);

        LessonTest.type(field, "ab");
        // Two letters make three slots, one more than the letters, and play no bite sound.
        assertEquals(Integer.valueOf(3), field.getSize());
        assertFalse(Host.playing(R.raw.funny_bite));

        // A typed space leaves the size at three and plays the bite sound instead.
        field.getText().insert(field.getSelectionStart(), " ");
        assertEquals(Integer.valueOf(3), field.getSize());
        assertTrue(Host.playing(R.raw.funny_bite));

        // Deleting a shrinks the field to two slots, b plus one blank.
        field.getText().delete(0, 1);
        assertEquals(Integer.valueOf(2), field.getSize());
        assertEquals("b", field.getText().toString().trim());
    }
}

/*
 * Robolectric test of the achievements grid for the Main module. Once the start screen has
 * unlocked words, the grid must show one cell per word of the module, pictures for unlocked words
 * and the question mark for the rest, and it must leave no database cursor open.
 */
package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Test
    public void showsUnlockedPicturesThenQuestionMarksUpToTheCount() {
        // Opening the start screen is expected to unlock cat, cow and dog, which the grid then
        // shows as pictures.
        StartScreenTest.start("Main");
        // The screen reads the running-task list, so the grid is put in front before the activity
        // is built.
        Host.tasks(ABCLearnGridActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ABCLearnGridActivity.class)
                .putExtra("extension", "Main");
        ABCLearnGridActivity grid = Robolectric.buildActivity(ABCLearnGridActivity.class, intent).setup().get();

        GridView view = (GridView) grid.findViewById(R.id.gridview);
        ListAdapter adapter = view.getAdapter();
        // Eighteen cells, the same count countResources gives for Main.
        assertEquals(18, adapter.getCount());
        int[] expected = {R.drawable.m_cat, R.drawable.m_cow, R.drawable.m_dog, R.drawable.question, R.drawable.question};
        for (int i = 0; i < expected.length; i++) {
            ImageView image = (ImageView) adapter.getView(i, null, view);
            assertEquals(grid.getDrawable(expected[i]).getConstantState(), image.getDrawable().getConstantState());
        }
        // The last cell, index 17, is checked as well, so question marks must run to the end of
        // the grid.
        assertEquals(grid.getDrawable(R.drawable.question).getConstantState(),
                ((ImageView) adapter.getView(17, null, view)).getDrawable().getConstantState());
        assertEquals(0, Host.openCursors());
    }
}

package pl.ixnelix.abclearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModuleListTest {

    @Test
    public void launchWithNoPackListsMainAndOpensItsStartScreen() {
        Host.tasks(ABCLearnExtensionActivity.class);
        ActivityController<ABCLearnExtensionActivity> controller =
                Robolectric.buildActivity(ABCLearnExtensionActivity.class).setup();
        ABCLearnExtensionActivity activity = controller.get();

        ListView list = activity.getListView();
        assertEquals(1, list.getAdapter().getCount());
        TextView label = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.extension_name);
        assertEquals(activity.getString(R.string.app_name), label.getText().toString());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ABCLearnStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Main", started.getStringExtra("extension"));
        assertFalse(activity.isFinishing());
    }
}

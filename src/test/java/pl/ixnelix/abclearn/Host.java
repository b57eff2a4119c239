package pl.ixnelix.abclearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The host's part that Robolectric does not do by itself: the running-task list the screens read.
 */
final class Host {

    private Host() {
    }

    /** The app's task is on top, with the given screen in front. */
    static void tasks(Class<?> top) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(context, ABCLearnExtensionActivity.class);
        task.topActivity = new ComponentName(context, top);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }
}

/*
 * Test helpers with two roles: some prime Robolectric's shadows before a screen is built (running
 * tasks, media lengths, speech engine init), and others read back afterwards what the screen did
 * (which sounds started, which cursors were left open). The player list is shared static state
 * that sounds() resets. sounds() must therefore run before the screen creates its players, or
 * playing() cannot see them.
 */
package pl.ixnelix.abclearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's part that Robolectric does not do by itself: the running-task list the screens read,
 * media info for the app's sounds and the TextToSpeech engine's init.
 */
final class Host {

    private Host() {
    }

    /** The app's task is on top, with the given screen in front. */
    static void tasks(Class<?> top) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The base is always the module-list screen, whichever screen is put on top.
        task.baseActivity = new ComponentName(context, ABCLearnExtensionActivity.class);
        task.topActivity = new ComponentName(context, top);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole task list with this single task.
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    /** Every sound is a playable second long; the players are kept to be looked at. */
    static void sounds() {
        players.clear();
        // A duration of 1000 ms and no preparation delay for whatever source is set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** True when a player of that raw sound was started. */
    static boolean playing(int rawId) {
        for (ShadowMediaPlayer player : players) {
            // Both the resource id and the STARTED state must match; a player that is prepared,
            // paused or stopped does not count.
            if (player.getSourceResId() == rawId && player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /** The engine reports success to the listener the screen gave it. */
    static TextToSpeech ttsReady(TextToSpeech tts) {
        // Calls the listener the screen registered directly, so the screen's success handling runs
        // at once, on this thread.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** The cursors that the screens opened and did not close, each holding a cursor window. */
    static int openCursors() {
        int open = 0;
        // Only close-guard errors whose message mentions CursorWindow are counted; other unclosed
        // resources are ignored.
        for (Throwable error : ShadowCloseGuard.getErrors()) {
            // String.valueOf turns a null message into the text null, so an error without a
            // message is simply not counted.
            if (String.valueOf(error.getMessage()).contains("CursorWindow")) {
                open++;
            }
        }
        return open;
    }
}

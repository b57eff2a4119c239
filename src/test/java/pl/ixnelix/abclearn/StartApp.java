/*
 * Walks the app's screens the way the system would. Each pass builds the current activity with the
 * intent that started it and prints it. It then takes the first intent that activity started and
 * loads its class. The loop stops at the first screen that starts nothing, and the launcher itself
 * is built with no intent.
 */
package pl.ixnelix.abclearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start, not part of the test run: starts the app from its launcher under Robolectric,
 * follows the screen it opens as the system would, and prints what the front screen shows.
 * {@code mvn -q test -Dtest=StartApp}, with {@code -Dpack=true} to install the sample word pack first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        // This is true only when the system property pack is set to true, in any case.
        if (Boolean.getBoolean("pack")) {
            SamplePack.install();
        }
        Class<? extends Activity> screen = ABCLearnExtensionActivity.class;
        Intent intent = null;
        while (screen != null) {
            Host.tasks(screen);
            Activity front = Robolectric.buildActivity(screen, intent).setup().get();
            show(front);
            // getNextStartedActivity removes and returns the oldest queued intent, so only the
            // first screen a front screen starts is followed.
            intent = shadowOf(front).getNextStartedActivity();
            // Only explicit intents can be followed: the class comes from the intent's component,
            // and asSubclass rejects a class that is not an Activity.
            screen = intent == null ? null
                    : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    private static void show(Activity front) {
        System.out.println("Front screen: " + front.getClass().getSimpleName()
                + " extension=" + front.getIntent().getStringExtra("extension"));
        if (front instanceof ListActivity) {
            ListAdapter rows = ((ListActivity) front).getListAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                TextView label = (TextView) rows.getView(i, null, null).findViewById(R.id.extension_name);
                System.out.println("  row " + i + ": " + label.getText());
            }
        }
        if (front instanceof ABCLearnStartActivity) {
            // Children print in scene order, with coordinates in the same 480x700 design space
            // that StartScreenTest's touch helper scales by.
            for (org.anddev.andengine.d.c.e child : ((ABCLearnStartActivity) front).scene.children) {
                System.out.println("  scene: " + (child instanceof org.anddev.andengine.d.f.a
                        ? "text \"" + ((org.anddev.andengine.d.f.a) child).getText() + "\"" : "sprite")
                        + " at " + child.getX() + "," + child.getY() + " in 480x700");
            }
        }
        // The shadow keeps every dialog shown so far, so isShowing leaves out those already
        // dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                System.out.println("  dialog: " + shadowOf((AlertDialog) dialog).getTitle()
                        + ": " + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
    }
}

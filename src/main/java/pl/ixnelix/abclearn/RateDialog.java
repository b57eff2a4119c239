/*
 * Counts launches in the "abclearnpreferences" preferences and, once the thresholds are met, posts
 * a RateDialogRunnable to show the rating dialog on the UI thread. showRateDialog builds a
 * non-cancelable dialog with rate, remind-later and don't-ask-again buttons. The same preferences
 * editor is handed to the don't-ask-again listener. appName is set only in maybeShowRatePrompt, so
 * showRateDialog relies on that having run first for its titles.
 */
package pl.ixnelix.abclearn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateDialog 
{
	private static String appName = null;
	private static String logTag = "Alchemy4Kids";
	
	public static void maybeShowRatePrompt(Activity context)
	{
		appName = context.getString(R.string.app_name);
	    final SharedPreferences prefs = 
	    	context.getSharedPreferences("abclearnpreferences", Context.MODE_PRIVATE);

        // Once "dontshowagain" is true, nothing is counted or shown again.
        boolean dontShowAgain = prefs.getBoolean("dontshowagain", false);

        if (!dontShowAgain)
        {
            SharedPreferences.Editor editor = prefs.edit();

            // Starts from 0, so the first launch stores 1.
            Long launch_count = prefs.getLong("launch_count", 0);
            launch_count++;
            editor.putLong("launch_count", launch_count);
            
            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            
            // A stored 0 means the first-launch time was never recorded.
            if (date_firstLaunch == 0L)
            {
            	date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            Log.d(logTag, "launch_count: " + launch_count + ", date_firstlaunch: " + date_firstLaunch);
            
            /**
             * At least 7 launches and 3 days after
             * the first launch are required.
             */
            if (launch_count >= 7L &&
            	System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000L))
            {
            	context.runOnUiThread(new RateDialogRunnable(context, editor));
            }

            // The count and first-launch date are committed on every launch that has not opted
            // out, whether or not the dialog was posted.
            editor.commit();
        }
	}
	
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor)
    {
        // Prepare the Dialog
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle(mContext.getString(R.string.rate) + " " + appName);
        // Not cancelable, so one of the three buttons has to close it.
        dialog.setCancelable(false);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText(mContext.getString(R.string.rate_info));
        // Width is in pixels.
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b_Rate = new Button(mContext);
        b_Rate.setText(mContext.getString(R.string.rate) + " " + appName);
        b_Rate.setOnClickListener(new RateAppClickListener(mContext, dialog));
        ll.addView(b_Rate);

        Button b_Remind = new Button(mContext);
        b_Remind.setText(mContext.getString(R.string.remind_me_later));
        // Remind-later only dismisses; the count is not reset, so the dialog appears again on the
        // next launch.
        b_Remind.setOnClickListener(new DismissDialogListener(dialog));
        ll.addView(b_Remind);

        Button b_NoThanks = new Button(mContext);
        b_NoThanks.setText(mContext.getString(R.string.dontaskagain));
        b_NoThanks.setOnClickListener(new DontShowAgainListener(editor, dialog));
        ll.addView(b_NoThanks);

        dialog.setContentView(ll);
        dialog.show();        
    }
}

/*
 * Carries an activity and a preferences editor so RateDialog can post showRateDialog to run on
 * that activity's UI thread.
 */
package pl.ixnelix.abclearn;

import android.app.Activity;
import android.content.SharedPreferences;

class RateDialogRunnable implements Runnable
{
	private final Activity activity;
	private final SharedPreferences.Editor editor;
	
	RateDialogRunnable(Activity activity, SharedPreferences.Editor editor)
	{
		this.activity = activity;
		this.editor = editor;
	}

	@Override
	public void run() 
	{
		RateDialog.showRateDialog(activity, editor);
	}		
}

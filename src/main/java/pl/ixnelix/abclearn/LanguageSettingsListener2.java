/*
 * Dialog button handler that opens the system language picker. It tries the Settings activity
 * LocalePicker first and LanguageSettings second, and shows a toast if neither starts. The dialog
 * is dismissed in every case.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class LanguageSettingsListener2 implements DialogInterface.OnClickListener {

    final ABCLearnStartActivity activity;

    LanguageSettingsListener2(ABCLearnStartActivity context) {
        this.activity = context;
    }

    /* Language settings button */
    public void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent("android.intent.action.MAIN");
        try {
            // Explicit component names target the system Settings app. If that class is absent,
            // startActivity throws and the second name is tried.
            intent.setClassName("com.android.settings", "com.android.settings.LocalePicker");
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                intent.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
                activity.startActivity(intent);
            } catch (Exception ex) {
                // Both attempts failed, so the error is logged and the user is told, and the click
                // still ends normally.
                Log.w(activity.logTag, ex.getMessage(), ex);
                Toast.makeText(activity, activity.getString(R.string.info_language_change_error), Toast.LENGTH_LONG).show();
            }
        }
        dialog.dismiss();
    }
}

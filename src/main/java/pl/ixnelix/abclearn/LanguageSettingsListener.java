/*
 * Dialog button handler that opens the system language settings, trying two settings components in
 * turn, and then dismisses the dialog.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class LanguageSettingsListener implements DialogInterface.OnClickListener {

    final ABCLearnExtensionActivity activity;

    LanguageSettingsListener(ABCLearnExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id){
        Intent i = new Intent (Intent.ACTION_MAIN);

        try {
            // If starting LocalePicker throws, for example because the component does not exist,
            // the same intent is retried with LanguageSettings.
            i.setClassName("com.android.settings", "com.android.settings.LocalePicker");
            activity.startActivity(i);
        } catch (Exception e) {
            try {
                i.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
                activity.startActivity(i);
            } catch (Exception e1) {
                // Reached only when both components fail; the error is logged and a long toast
                // tells the user.
                Log.w(ABCLearnExtensionActivity.TAG, e1.getMessage(), e1);
                Toast.makeText(activity, activity.getString(R.string.info_language_change_error),
                        Toast.LENGTH_LONG).show();
            }
        }

        dialog.dismiss();
    }
}

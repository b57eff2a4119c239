/*
 * Click handler for a dialog button that stores the dontshowagain flag as true and then closes the
 * dialog.
 */
package pl.ixnelix.abclearn;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainListener implements View.OnClickListener  {

    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With a null editor nothing is saved, but the dialog still closes.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}

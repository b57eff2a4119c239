/*
 * Dialog button handler that closes the dialog and then finishes the start activity it was built
 * with, ending that screen.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {

    final ABCLearnStartActivity activity;

    ExitListener(ABCLearnStartActivity context) {
        this.activity = context;
    }

    /* Exit button */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Dialog button handler that dismisses only the dialog that raised the click and leaves the
 * activity running.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    final ABCLearnStartActivity activity;

    CloseDialogListener(final ABCLearnStartActivity activity) {
        this.activity = activity;
    }

    /**
     * Close current dialog only.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

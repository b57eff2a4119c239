/*
 * Dialog button handler that dismisses the dialog that raised the click. Unlike the exit handler,
 * it leaves the activity open.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final ABCLearnStartActivity activity;

    DismissDialogListener2(ABCLearnStartActivity context) {
        this.activity = context;
    }

    /* Close button */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

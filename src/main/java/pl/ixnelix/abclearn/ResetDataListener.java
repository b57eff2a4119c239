/*
 * Dialog button handler that wipes every unlocked word through the helper's resetTables on the
 * activity's writable database, then closes the dialog.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;

class ResetDataListener implements DialogInterface.OnClickListener {

    final ABCLearnStartActivity activity;

    ResetDataListener(final ABCLearnStartActivity context) {
        this.activity = context;
    }

    /* Reset button */
    public void onClick(DialogInterface dialog, int which) {
        activity.dbHelper.resetTables(activity.writeDatabase);
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that records the user as aware by inserting an info row with aware = 1
 * inside a transaction. It then closes activity.infoDialog, not the dialog passed in.
 */
package pl.ixnelix.abclearn;

import android.content.ContentValues;
import android.content.DialogInterface;

class MarkAwareDialogListener implements DialogInterface.OnClickListener {

    final ABCLearnStartActivity activity;

    MarkAwareDialogListener(ABCLearnStartActivity context) {
        this.activity = context;
    }

    /* Info button */
    public void onClick(DialogInterface dialog, int which) {
        activity.writeDatabase.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("aware", 1);
            activity.writeDatabase.insert("info", null, values);
            activity.writeDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. An exception
            // thrown before that point rolls the insert back.
            activity.writeDatabase.endTransaction();
        }
        activity.infoDialog.dismiss();
    }
}

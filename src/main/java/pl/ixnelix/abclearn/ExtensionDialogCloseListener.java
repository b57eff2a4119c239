/*
 * Dialog button listener that dismisses the dialog passed to the callback, whichever button id
 * arrives.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;

class ExtensionDialogCloseListener implements DialogInterface.OnClickListener {

    final ABCLearnExtensionActivity activity;

    ExtensionDialogCloseListener(ABCLearnExtensionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id){
        dialog.dismiss();
    }
}

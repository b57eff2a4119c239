/*
 * Dialog button listener with the same effect as ExtensionDialogCloseListener: it dismisses the
 * dialog reporting the click.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;

class ExtensionDialogDismissListener implements DialogInterface.OnClickListener {

    final ABCLearnExtensionActivity activity;

    ExtensionDialogDismissListener(ABCLearnExtensionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id){
        dialog.dismiss();
    }
}

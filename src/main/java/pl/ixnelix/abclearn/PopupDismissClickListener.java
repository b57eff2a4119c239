/*
 * Closes the dialog held in activity.infoDialog, not the one passed to the callback; the button id
 * is not read.
 */
package pl.ixnelix.abclearn;

import android.content.DialogInterface;

//Dismiss the info dialog on click
class PopupDismissClickListener implements DialogInterface.OnClickListener {

    final ABCLearnActivity activity;

    PopupDismissClickListener(ABCLearnActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id){
        activity.infoDialog.dismiss();
    }
}

/*
 * View click listener that dismisses the Dialog given at construction, whichever view reports the
 * click.
 */
package pl.ixnelix.abclearn;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

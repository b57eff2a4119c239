/*
 * Sends the user to the app store's search for extension packages when a dialog button is clicked,
 * then closes that dialog.
 */
package pl.ixnelix.abclearn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallExtensionsListener implements DialogInterface.OnClickListener {

    final Activity activity;

    InstallExtensionsListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id){
        // Opens the store's search for the extension packages through the market scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://search?q=pl.ixnelix.abclearn")));
        // Runs only after startActivity returns; if that call throws, the dialog stays open.
        dialog.dismiss();
    }
}

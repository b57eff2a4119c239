/*
 * Click listener that opens a store page through a market: URI and then dismisses the dialog.
 */
package pl.ixnelix.abclearn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

    private final Context context;
    private final Dialog dialog;

    RateAppClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException when nothing handles market: links, and
        // in that case the dismiss below is not reached.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.alchemy4kids")));
        dialog.dismiss();
    }
}

/*
 * Click listener on the rotating image that closes the popup AnimationEndClickListener opened. The
 * popup is passed in at construction, and the clicked view is not read.
 */
package pl.ixnelix.abclearn;

import android.view.View;
import android.widget.PopupWindow;

class AnimationWindowDismissListener implements View.OnClickListener {

    final AnimationEndClickListener owner;
    private final PopupWindow rotateWindow;

    AnimationWindowDismissListener(AnimationEndClickListener owner, PopupWindow rotateWindow) {
        this.owner = owner;
        this.rotateWindow = rotateWindow;
    }

    @Override
    public void onClick(View v) {
        rotateWindow.dismiss();
    }
}

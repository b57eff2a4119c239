package pl.ixnelix.abclearn;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final ABCLearnActivity activity;

    EditorActionListener(ABCLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Done action ends the round; returning true consumes it, and other actions get
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.finishRound();
            handled = true;
        }
        return handled;
    }
}

package pl.ixnelix.abclearn;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final ABCLearnActivity activity;

    EditorActionListener(ABCLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean retimeMain = false;
        // Only action id 6 ends the round; returning true consumes it, and other actions get
        // default handling.
        if (actionId == 6) {
            activity.finishRound();
            retimeMain = true;
        }
        return retimeMain;
    }
}

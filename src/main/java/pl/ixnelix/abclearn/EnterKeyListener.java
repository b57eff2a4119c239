package pl.ixnelix.abclearn;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {

    final ABCLearnActivity activity;

    EnterKeyListener(ABCLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter finishes the round, so its key-up cannot finish it twice.
        // Returning true consumes it, and other keys pass on.
        boolean handled = false;
        //If the event is a key-down event on the "enter" button, finish the round
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            activity.finishRound();
            handled = true;
        }
        return handled;
    }
}

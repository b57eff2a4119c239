/*
 * Touch listener that resets one MyEditText's cursor on every touch event, not just the first.
 */
package pl.ixnelix.abclearn;

import android.view.MotionEvent;
import android.view.View;

// Move cursor to valid position on touch.
class EditTextTouchListener implements View.OnTouchListener {

    final MyEditText editText;

    EditTextTouchListener(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        editText.setSelection(editText.getValidCursorPosition());
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the reset.
        return false;
    }
}

/*
 * Focus listener bound to one MyEditText that repositions the cursor through
 * getValidCursorPosition.
 */
package pl.ixnelix.abclearn;

import android.view.View;

// Move cursor to valid position on focus change.
class EditTextFocusListener implements View.OnFocusChangeListener {

    final MyEditText editText;

    EditTextFocusListener(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus moves the cursor; losing focus leaves the selection untouched.
        if(hasFocus) {
            editText.setSelection(editText.getValidCursorPosition());
        }
    }
}

/*
 * Click listener bound to one MyEditText. Each click collapses the selection to a single cursor at
 * the index getValidCursorPosition returns.
 */
package pl.ixnelix.abclearn;

import android.view.View;

// Move cursor to valid position on click.
class EditTextClickListener implements View.OnClickListener {
    final MyEditText editText;

    EditTextClickListener(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setSelection(editText.getValidCursorPosition());
    }
}

/*
 * Reacts to each edit of a MyEditText. Inserted text with non-spaces is spoken and, when
 * colorable, painted green or red against validText; space-only inserts and deletions play player;
 * resizable fields change size. afterTextChanged then rebuilds the text in space mode and puts the
 * cursor back. The textSet flag marks a change made by code: onTextChanged ignores it and
 * afterTextChanged clears it.
 */
package pl.ixnelix.abclearn;

import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

class EditTextWatcher implements TextWatcher {

    final MyEditText editText;

    EditTextWatcher(MyEditText editText) {
        this.editText = editText;
    }

    // Nothing to do here
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Handles text replacements and reading of characters
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips empty text and changes flagged by textSet, so code-driven rewrites are not spoken,
        // coloured or counted.
        if(s != null && s.length() > 0 && !editText.textSet) {
            if (count > 0 && s.subSequence(start, start + count).toString().replaceAll(" ", "").length()>0) {
                // Speak the new characters, as they are not only spaces
                if (editText.textToSpeech!=null && editText.speakable) {
                    // QUEUE_FLUSH drops speech still queued, so only the latest input is heard.
                    editText.textToSpeech.speak(s.subSequence(start, start + count).toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
                // Recognition
                int finalLength = s.toString().replaceAll(" ", "").length();
                // Coloring
                if (finalLength <= editText.size && finalLength > 0 && editText.colorable) {
                    // A single non-space character gets the span [0, 1). Longer text colours the
                    // inserted range, shifted one place right in space mode; for example, start 2
                    // and count 1 give [3, 4).
                    int textStart = 0;
                    int textEnd = 1;

                    if(finalLength > 1) {
                        if(editText.space) {
                            textStart = start + 1;
                            textEnd = start + count + 1;
                        } else {
                            textStart = start;
                            textEnd = start + count;
                        }
                    }

                    // Coloring
                    if (editText.validText.length() == 0 ||
                            s.subSequence(start, start + count).toString().trim()
                                    .equalsIgnoreCase(editText.validText.substring(finalLength - 1
                                            , finalLength))) {
                        // Reached when validText is empty, or when the trimmed insert equals,
                        // ignoring case, validText's character at index finalLength - 1. For
                        // example, with validText "CAT" and two non-space characters, typing "a"
                        // matches "A". The bounds check stops setSpan from throwing when the
                        // shifted range passes the end of the text.
                        if (textStart >= 0 && textEnd <= editText.getText().length() && textStart <= textEnd) {
                            editText.getText().setSpan(new ForegroundColorSpan(editText.getResources()
                                    .getColor(R.color.green)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        if (textStart >= 0 && textEnd <= editText.getText().length() && textStart <= textEnd) {
                            editText.getText().setSpan(new ForegroundColorSpan(editText.getResources()
                                    .getColor(R.color.red)), textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            } else if (s.subSequence(start, start + count).toString().replaceAll(" ", "").length() == 0) {
                // Also reached on deletions, because count 0 gives an empty range with no
                // non-spaces.
                if(editText.player != null) {
                    try {
                        editText.player.start();
                    } catch (IllegalStateException e) {
                        Log.w(MyEditText.logTag, e.getMessage(), e);
                    }
                }
            }
            // Adjustment of size on deletion or when non-space characters were inserted.
            if (editText.resizable) {
                // A deletion reports count 0 however much was removed, so count becomes -1 and
                // size shrinks by one.
                if (count == 0) {
                    count -= 1;
                }
                // count < 0 is tested first so subSequence never gets an end before its start.
                // Inserting "ab" adds 2, while a space-only insert adds nothing.
                if (count < 0 ||
                        s.subSequence(start, start + count).toString().replaceAll(" ", "").length() > 0) {
                    editText.setSize(editText.getSize() + count);
                }
            }
        }
    }

    // Reformats the text and restores the cursor position.
    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            if (editText.space) {
                if(!editText.textSet) {
                    editText.setSpannableText(s.toString().replaceAll(" ", ""), editText.getSize(), false);
                    editText.setSelection(editText.getValidCursorPosition());
                }
                // Cleared on every pass, so a textSet mark covers one change only.
                editText.textSet = false;
            } else {
                if(!editText.textSet) {
                    editText.setSelection(editText.getValidCursorPosition());
                }
                editText.textSet = false;
            }
        }
    }
}

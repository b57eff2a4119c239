/*
 * Click listener that has the activity's input field speak its valid text, whichever view was
 * clicked.
 */
package pl.ixnelix.abclearn;

import android.view.View;

class MainClickListener implements View.OnClickListener {

    final ABCLearnActivity activity;

    MainClickListener(ABCLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.input.speakValidText();
    }
}

/*
 * Handles a click on the end popup: it always closes that popup. When effect is true it also opens
 * a second, focusable popup centred over main_layout, starts the rotate animation on its image and
 * tries to start circusPlayer. Clicking the rotating image closes the second popup through
 * AnimationWindowDismissListener.
 */
package pl.ixnelix.abclearn;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

class AnimationEndClickListener implements View.OnClickListener {

    final ABCLearnActivity activity;
    private final PopupWindow endWindow;
    private final boolean effect;
    private final Animation rotate;

    AnimationEndClickListener(ABCLearnActivity activity, PopupWindow endWindow, boolean effect, Animation rotate) {
        this.activity = activity;
        this.endWindow = endWindow;
        this.effect = effect;
        this.rotate = rotate;
    }

    @Override
    public void onClick(View view) {
        // Runs before the effect check, so the end popup closes whether or not the effect follows.
        endWindow.dismiss();

        if (effect) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Activity.LAYOUT_INFLATER_SERVICE);
            LinearLayout mainView = (LinearLayout) activity.findViewById(R.id.main_layout);

            // Passing mainView with attachToRoot false resolves the layout's params against the
            // parent without adding the view to it, so the popup can host it.
            View endLayout = inflater.inflate(R.layout.anim_end_view,
                    mainView, false);

            // Creating the PopupWindow

            ImageView rotateImage = (ImageView) endLayout.findViewById(R.id.anim_image);
            PopupWindow rotateWindow = new PopupWindow(endLayout, rotateImage.getLayoutParams().width,
                    rotateImage.getLayoutParams().height, true);

            // Clicking on the window closes it
            rotateImage.setOnClickListener(new AnimationWindowDismissListener(this, rotateWindow));

            // Displaying the popup at the center
            rotateWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);
            rotateImage.startAnimation(rotate);
            if (activity.circusPlayer != null) {
                // If circusPlayer is null the music is skipped. A player that is not in a
                // startable state throws IllegalStateException, which is logged, so the animation
                // still runs.
                try {
                    activity.circusPlayer.start();
                } catch (IllegalStateException e) {
                    Log.w(ABCLearnActivity.TAG, "Nie udało się uruchomić muzyki.");
                }
            }
        }
    }
}

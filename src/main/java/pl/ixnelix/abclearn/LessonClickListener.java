/*
 * Routes a touch on the start scene's lesson sprites and labels to an activity start. The matched
 * area picks the number given to activity.createIntent, and the returned intent is started at
 * once. Areas are matched with equals against the references given to the constructor, checked in
 * a fixed order, so at most one activity starts per touch.
 */
package pl.ixnelix.abclearn;

import android.content.Intent;
import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

/**
 * Maps touched sprites or labels to lesson numbers 0, 2, 3 and 4, which are passed to
 * activity.createIntent.
 */
class LessonClickListener implements org.anddev.andengine.d.c.c {

    /**
     * These must be the same instances registered as touch areas in the scene, because matching
     * compares the touched area with them.
     */
    private final org.anddev.andengine.d.e.b writeSprite;
    private final org.anddev.andengine.d.f.a writeText;
    private final org.anddev.andengine.d.e.b playSprite;
    private final org.anddev.andengine.d.e.b achieveSprite;
    private final org.anddev.andengine.d.e.b speakSprite;
    private final org.anddev.andengine.d.f.a playText;
    final ABCLearnStartActivity activity;

    /**
     * The speak sprite is paired with the listen label, which is stored in the field declared at
     * the end of the class.
     */
    LessonClickListener(ABCLearnStartActivity activity
            , org.anddev.andengine.d.e.b writeSprite, org.anddev.andengine.d.f.a writeText
            , org.anddev.andengine.d.e.b playSprite, org.anddev.andengine.d.f.a playText
            , org.anddev.andengine.d.e.b achieveSprite
            , org.anddev.andengine.d.e.b speakSprite, org.anddev.andengine.d.f.a listenText) {
        this.activity = activity;
        this.writeSprite = writeSprite;
        this.writeText = writeText;
        this.playSprite = playSprite;
        this.playText = playText;
        // The achieve sprite has no label, so only the sprite itself starts lesson 4.
        this.achieveSprite = achieveSprite;
        this.speakSprite = speakSprite;
        this.listenText = listenText;
    }

    /* Checks whether a touch-event occurred and if the Sprite was touched. */
    public boolean a(a_2 pSceneTouchEvent, org.anddev.andengine.d.c.e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Nothing starts unless the touch's action is down. Any other falls through to false.
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            // Returning true after starting the intent reports the event as handled.
            if (pTouchArea.equals(writeSprite) || pTouchArea.equals(writeText)) {
                final Intent startIntent = activity.createIntent(0);
                activity.startActivity(startIntent);
                return true;
            } else if (pTouchArea.equals(playSprite) || pTouchArea.equals(playText)) {
                final Intent startIntent = activity.createIntent(2);
                activity.startActivity(startIntent);
                return true;
            } else if (pTouchArea.equals(achieveSprite)) {
                final Intent startIntent = activity.createIntent(4);
                activity.startActivity(startIntent);
                return true;
            } else if (pTouchArea.equals(speakSprite) || pTouchArea.equals(listenText)) {
                final Intent startIntent = activity.createIntent(3);
                activity.startActivity(startIntent);
                return true;
            }

        }
        // Reached for touches on any area not listed above, or for any value of e() other than
        // ACTION_DOWN.
        return false;
    }

    /**
     * Holds the label paired with speakSprite. It is final and assigned in the constructor even
     * though it is declared last.
     */
    private final org.anddev.andengine.d.f.a listenText;
}

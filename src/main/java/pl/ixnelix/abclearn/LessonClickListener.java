package pl.ixnelix.abclearn;

import android.content.Intent;

import org.anddev.andengine.e.a.a_2;

/**
 * Maps touched sprites or textures to lesson numbers 0, 2, 3 and 4, which are passed to
 * activity.createIntent.
 */
class LessonClickListener implements org.anddev.andengine.d.c.c {

    private final org.anddev.andengine.d.e.b sprite0;
    private final org.anddev.andengine.d.f.a texture0;
    private final org.anddev.andengine.d.e.b sprite2;
    private final org.anddev.andengine.d.e.b sprite4;
    private final org.anddev.andengine.d.e.b sprite3;
    private final org.anddev.andengine.d.f.a texture;
    final ABCLearnStartActivity activity;

    LessonClickListener(ABCLearnStartActivity context
            , org.anddev.andengine.d.e.b sprite0, org.anddev.andengine.d.f.a texture0
            , org.anddev.andengine.d.e.b sprite2, org.anddev.andengine.d.f.a texture2
            , org.anddev.andengine.d.e.b sprite4
            , org.anddev.andengine.d.e.b sprite3, org.anddev.andengine.d.f.a texture3) {
        this.activity = context;
        this.sprite0 = sprite0;
        this.texture0 = texture0;
        this.sprite2 = sprite2;
        // texture2 is stored in the field named texture.
        this.texture = texture2;
        // sprite4 has no texture counterpart, so only the sprite itself starts lesson 4.
        this.sprite4 = sprite4;
        this.sprite3 = sprite3;
        // texture3 is declared at the end of the class, but as a final field it must still be
        // assigned here.
        this.texture3 = texture3;
    }

    /* Checks whether a touch-event occurred and if the Sprite was touched. */
    public boolean a(a_2 pScene, org.anddev.andengine.d.c.e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Nothing starts unless pScene.e() returns 0. Any other value falls through to false.
        if (pScene.e() == 0) {
            if (pTouchArea.equals(sprite0) || pTouchArea.equals(texture0)) {
                final Intent startIntent = activity.createIntent(0);
                activity.startActivity(startIntent);
                return true;
            } else if (pTouchArea.equals(sprite2) || pTouchArea.equals(texture)) {
                final Intent startIntent = activity.createIntent(2);
                activity.startActivity(startIntent);
                return true;
            } else if (pTouchArea.equals(sprite4)) {
                final Intent startIntent = activity.createIntent(4);
                activity.startActivity(startIntent);
                return true;
            } else if (pTouchArea.equals(sprite3) || pTouchArea.equals(texture3)) {
                final Intent startIntent = activity.createIntent(3);
                activity.startActivity(startIntent);
                return true;
            }

        }
        // Returns false for any touch area not matched above.
        return false;
    }

    private final org.anddev.andengine.d.f.a texture3;
}

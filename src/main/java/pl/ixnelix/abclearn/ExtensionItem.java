/*
 * Holder of a Drawable and its label, read by ItemListAdapter to build each list entry.
 */
package pl.ixnelix.abclearn;

import android.graphics.drawable.Drawable;

public class ExtensionItem {
    private Drawable image;
    private String text;

    public Drawable getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}

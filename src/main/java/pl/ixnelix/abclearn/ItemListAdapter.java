/*
 * Adapter that builds, for each position, a vertical view with an ExtensionItem's image above its
 * bold, centred label. The row count comes from the count field rather than the item list. getItem
 * returns null, getItemId returns 0, and every getView call builds a fresh view.
 */
package pl.ixnelix.abclearn;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    private Activity activity;
    private List<ExtensionItem> items;
    /**
     * Starts at 0, so the adapter reports no rows until the value changes. getView expects every
     * position below it to exist in items.
     */
    private Integer count = 0;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String text = getItems().get(position).getText();
        Drawable image = getItems().get(position).getImage();

        float fontSize = activity.getResources().getDimension(R.dimen.big_textsize);
        LinearLayout layout = createItemView(fontSize, text, image);
        return layout;
    }

    private LinearLayout createItemView(float fontSize, String text, Drawable image) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        // Bottom padding is 0 so the image sits directly above the label.
        imageView.setPadding(8, 8, 8, 0);

        imageView.setImageDrawable(image);

        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER_HORIZONTAL);
        txt.setTypeface(ABCLearnStartActivity.typeface, Typeface.BOLD);
        txt.setTextColor(activity.getResources().getColor(android.R.color.black));
        txt.setTextSize(fontSize);
        txt.setText(text);

        // Because the layout is vertical, adding the image first places it above the text.
        layout.addView(imageView);
        layout.addView(txt);

        return layout;
    }

    public List<ExtensionItem> getItems() {
        return items;
    }
}

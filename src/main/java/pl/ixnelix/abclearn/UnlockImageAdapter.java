/*
 * Grid adapter of unlock images for one extension. The constructor loads a drawable for each
 * unlock row of that extension through LearnDatabaseHelper and takes the cell count from
 * countResources. getView shows the loaded drawables in query order and the question drawable in
 * every cell after them.
 */
package pl.ixnelix.abclearn;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class UnlockImageAdapter extends BaseAdapter {
	
	private Context context;
	private SQLiteDatabase database;
	private LearnDatabaseHelper imageSource;
	private List images = new ArrayList();
	private Integer count = 0;

	public UnlockImageAdapter(Context c, SQLiteDatabase database, LearnDatabaseHelper imageSource, String extension) {
	    context = c;
	    this.database = database;
	    this.imageSource = imageSource;
        
        // The extension is bound to the ? placeholder rather than written into the SQL text.
        Cursor cursor = database.query("unlock", null, "extension = ?", new String[]{extension}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                if (cursor.isAfterLast()) {
                    break;
                }
                images.add(imageSource.loadDrawable(cursor.getString(cursor.getColumnIndex("resource")),
                        cursor.getString(cursor.getColumnIndex("extension")))); 
            } while (cursor.moveToNext());
        }
        // Closed once all rows are read, before the count query.
        cursor.close();
        // For example, 3 unlock rows and 10 resources give 10 cells, 7 of them showing the
        // question drawable.
        count = imageSource.countResources(extension);
    }

    public int getCount() {
        return count;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view keeps its earlier setup; only a new one gets bounds adjustment and
        // padding.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }
        if (position < images.size()) {
        	imageView.setImageDrawable((Drawable)images.get(position));
        } else {
            imageView.setImageResource(R.drawable.question);
        }
        return imageView;
    }
}

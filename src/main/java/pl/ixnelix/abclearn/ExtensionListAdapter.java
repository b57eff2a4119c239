/*
 * Builds one list row for each installed extension from ResolveInfo items, showing the logo and
 * app name taken from that extension package's own resources. Each row first shows the package
 * name. If the package's resources cannot be loaded, the row keeps that text and the layout's own
 * icon. The custom font is loaded from the activity's assets on every call.
 */
package pl.ixnelix.abclearn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ExtensionListAdapter extends ArrayAdapter {

    final ABCLearnExtensionActivity activity;

    public ExtensionListAdapter(ABCLearnExtensionActivity activity, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);

        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View row = activity.getLayoutInflater().inflate(R.layout.extension_row, parent, false);

        TextView appName = (TextView) row.findViewById(R.id.extension_name);
        appName.setText(((ResolveInfo) getItem(position)).activityInfo.packageName);

        try {
            Resources r = getContext().getPackageManager().getResourcesForApplication(((ResolveInfo) getItem(position)).activityInfo.packageName);
            ImageView icon = (ImageView) row.findViewById(R.id.extension_icon);
            // The logo is looked up by the name row_logo inside the extension package, not in this
            // app's resources.
            Drawable appIcon = r.getDrawable(r.getIdentifier("row_logo", "drawable", ((ResolveInfo) getItem(position)).activityInfo.packageName));
            icon.setImageDrawable(appIcon);

            String appNameString = r.getString(r.getIdentifier("app_name", "string", ((ResolveInfo) getItem(position)).activityInfo.packageName));
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/myFont.ttf");
            appName.setTypeface(typeface);
            appName.setText(appNameString);
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught. The row is still returned, labelled with the
            // package name set above.
            Log.w(ABCLearnExtensionActivity.TAG, e.getMessage(), e);
        }

        return row;
    }
}

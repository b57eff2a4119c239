/*
 * Builds start-screen list rows for installed extensions, labelling each with the extension's
 * app_name string and its activity icon. Unlike the extension-list adapter, the icon comes from
 * the activity's declared icon resource. The typeface is the shared static one on
 * ABCLearnStartActivity. If the extension package cannot be found, the row keeps the package name
 * and the layout's own icon.
 */
package pl.ixnelix.abclearn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ExtensionStartAdapter extends ArrayAdapter {

    final ABCLearnStartActivity activity;

    public ExtensionStartAdapter(ABCLearnStartActivity activity, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);

        this.activity = activity;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = activity.getLayoutInflater().inflate(R.layout.extension_row, parent, false);

		TextView appName = (TextView) row.findViewById(R.id.extension_name);
		appName.setText(((ResolveInfo)getItem(position)).activityInfo.packageName);

		try
		{
			Resources r = getContext().getPackageManager().getResourcesForApplication(((ResolveInfo)getItem(position)).activityInfo.packageName);
			ImageView icon = (ImageView)row.findViewById(R.id.extension_icon);
			// getIconResource gives the activity's icon, or the application icon when the activity
			// declares none. The id is resolved inside the extension package's resources.
			Drawable appIcon = r.getDrawable(((ResolveInfo)getItem(position)).activityInfo.getIconResource());
			icon.setImageDrawable(appIcon);

			String appNameString = r.getString(r.getIdentifier("app_name", "string", ((ResolveInfo)getItem(position)).activityInfo.packageName));
			// The font comes from the start activity's static field instead of being loaded from
			// assets for each row.
			appName.setTypeface(ABCLearnStartActivity.typeface);
			appName.setText(appNameString);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			Log.w(activity.logTag, e.getMessage(), e);
		}

		return row;
	}
}

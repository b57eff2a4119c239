/*
 * On a list click, opens ABCLearnStartActivity with an "extension" extra naming the chosen
 * package, or "Main" for the first row.
 */
package pl.ixnelix.abclearn;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ExtensionItemClickListener implements AdapterView.OnItemClickListener {

    final ABCLearnExtensionActivity activity;
    private final List resolveInfos;

    ExtensionItemClickListener(ABCLearnExtensionActivity activity, List resolveInfos) {
        this.activity = activity;
        this.resolveInfos = resolveInfos;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position,long id){
        Bundle bundle = new Bundle();
        // Position 0, and any entry with a null packageName, map to "Main". The list is indexed by
        // row position directly; for example, row 2 sends the package of resolveInfos.get(2), so
        // the list order must match the rows.
        if (position>0 && ((ResolveInfo)resolveInfos.get(position)).activityInfo.packageName!=null)
            bundle.putString("extension", ((ResolveInfo)resolveInfos.get(position)).activityInfo.packageName);
        else
            bundle.putString("extension", "Main");

        Intent i = new Intent(activity, ABCLearnStartActivity.class);
        i.putExtras(bundle);
        activity.startActivity(i);
    }
}

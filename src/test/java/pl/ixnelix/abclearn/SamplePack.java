/*
 * Registers the sample pack with Robolectric's shadow package manager. install() first opens the
 * pack's Resources over the aapt archive and files them under the package name. It then installs
 * the package with an activity that answers intent(), and sets up WordProvider with the package
 * name as its authority. uninstall() takes back the activity and the package through the same
 * intent().
 */
package pl.ixnelix.abclearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.example.wordpack.WordProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/**
 * The host's part of installing the sample word pack of stubs/wordpack: its package, its activity
 * in the extension category, its provider and its resources (target/wordpack.ap_, made by aapt).
 */
final class SamplePack {

    static final String PACKAGE = "org.example.wordpack";

    private SamplePack() {
    }

    static void install() {
        Application app = RuntimeEnvironment.getApplication();
        AssetManager assets = new AssetManager();
        // A relative path is resolved against the working directory, so target/ there must hold
        // the archive.
        assets.addAssetPath(new File("target/wordpack.ap_").getAbsolutePath());
        Resources resources = new Resources(assets, app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration());
        // This step must come before the activity step, because that step looks up its icon id in
        // these Resources; WordPackTest reads them back from this map.
        ShadowPackageManager.resources.put(PACKAGE, resources);

        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.installPackage(info);

        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = PACKAGE;
        resolve.activityInfo.name = PACKAGE + ".PackActivity";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        // This id comes from the pack's own resource table, not the app's R, so it means something
        // only with the pack's Resources.
        resolve.activityInfo.icon = resources.getIdentifier("row_logo", "drawable", PACKAGE);
        packageManager.addResolveInfoForIntent(intent(), resolve);

        Robolectric.setupContentProvider(WordProvider.class, PACKAGE);
    }

    static void uninstall() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.removeResolveInfosForIntent(intent(), PACKAGE);
        packageManager.removePackage(PACKAGE);
    }

    private static Intent intent() {
        return new Intent(Intent.ACTION_MAIN).addCategory("pl.ixnelix.abclearn.EXTENSION");
    }
}

/*
 * Owns the abclearn.db SQLite schema and the logic that unlocks learning words for the user.
 * Candidate words come from two sources. The first is this app's string resources whose StringIds
 * field names start with one of seven prefixes. The second is the resource names that each
 * installed extension lists through its content provider, resolved to text in that extension's
 * resources. unlockResources sorts all candidates by length and inserts up to limit new ones of
 * the chosen extension into the unlock table. countResources counts candidates for each extension,
 * and loadDrawable fetches images from this app or from an extension.
 */
package pl.ixnelix.abclearn;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LearnDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used for this app's strings and drawables, the package manager and the content resolver, and
     * kept for the helper's lifetime.
     */
    private Context context;

    LearnDatabaseHelper(final Context context) {
        // Schema version 17: opening a database with a lower stored version runs onUpgrade.
        super(context, "abclearn.db", null, 17);
        this.context = context;
    }

    public void onCreate(final SQLiteDatabase db) {
        // info holds the aware flag and the locale. unlock keeps one row per unlocked word: its
        // resource name, the text shown when it was unlocked, and the owning extension, which is
        // 'Main' for this app.
        db.execSQL("CREATE TABLE info (aware INTEGER,locale TEXT);");
        db.execSQL("CREATE TABLE unlock (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", resource TEXT" +
                ", resource_str_local TEXT" +
                ",extension TEXT NOT NULL DEFAULT 'Main'" +
                ");");
        // Stores the display name of the default locale's language, for example "English", not a
        // locale code.
        String currentLocale = Locale.getDefault().getDisplayLanguage();
        ContentValues values = new ContentValues();
        values.put("locale", currentLocale);
        // The first info row leaves aware NULL. Marking awareness later inserts a separate row
        // instead of updating this one.
        db.insert("info", null, values);
    }

    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Log.w("ABCLearn",
                "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Adds the extension column with default 'Main', so rows unlocked before this column
        // existed count as this app's words. The same statement runs whatever oldVersion is.
        db.execSQL("ALTER TABLE unlock ADD COLUMN extension TEXT NOT NULL DEFAULT 'Main';");
    }

    /**
     * Reset the tables with unlocked resources to allow user to learn them once again.
     */
    public void resetTables(SQLiteDatabase writeDatabase) {
        // Dropping and recreating both tables erases every unlocked word and the locale row.
        // onCreate then inserts a fresh locale row.
        writeDatabase.execSQL("DROP TABLE IF EXISTS info");
        writeDatabase.execSQL("DROP TABLE IF EXISTS unlock");
        onCreate(writeDatabase);
        // A second info row with aware = 1 is added. After a reset the table therefore holds a
        // locale row and an aware row, the same as after MarkAwareListener runs.
        writeDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("aware", 1);
            writeDatabase.insert("info", null, values);
            writeDatabase.setTransactionSuccessful();
        } finally {
            writeDatabase.endTransaction();
        }
    }

    /**
     * Returns true when nothing new was unlocked and false when at least one row was inserted.
     * limit caps the number of inserts, so a zero or negative limit inserts nothing and returns
     * true.
     */
    public boolean unlockResources(SQLiteDatabase writeDatabase, final int limit, String mainExtensionName) {
        boolean noNewResource = true;

        // Metoda odblokowuje slowa od najkrotszych, nie poleci dwa razy tego samego,
        // nie poleci tego, co jest juz odblokowane.
        try {
            // resources lists word texts. resource_idx maps each text to its resource name, and
            // resource_extension maps it to 'Main' or the extension package. The maps are keyed by
            // text, so two words with the same text keep only the last name and extension seen,
            // while both copies stay in the list.
            final ArrayList resources = new ArrayList();
            //associate resource text with its database name
            final HashMap resource_idx = new HashMap();
            final HashMap resource_extension = new HashMap();
            final Field[] fields = StringIds.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                // Only fields with these prefixes count as words. Each field is static and holds a
                // string resource id, read with getInt(null).
                if (fields[i].getName().startsWith("m_") || fields[i].getName().startsWith("w_")
                        || fields[i].getName().startsWith("f_") || fields[i].getName().startsWith("h_")
                        || fields[i].getName().startsWith("p_") || fields[i].getName().startsWith("v_")
                        || fields[i].getName().startsWith("c_")) {
                    // Texts longer than 8 characters are skipped: a 9-letter word never becomes a
                    // candidate.
                    if (context.getString(fields[i].getInt(null)).length() <= 8) {
                        resources.add(context.getString(fields[i].getInt(null)));
                        resource_idx.put(context.getString(fields[i].getInt(null)), fields[i].getName());
                        resource_extension.put(context.getString(fields[i].getInt(null)), "Main");
                    }
                }
            }
            //extensions logic
            List<ResolveInfo> extensions = queryExtensions();
            // A NameNotFoundException for one extension leaves the whole loop, so later extensions
            // are not scanned. The candidates gathered so far are still used.
            try {
                for (ResolveInfo extensionResolveInfo : extensions) {
                    Resources r = context.getPackageManager().getResourcesForApplication(extensionResolveInfo.activityInfo.packageName);
                    Cursor c = null;
                    try {
                        // The provider is addressed with the extension's package name as its
                        // authority. Each row's resource column names a string resource in that
                        // package.
                        c = context.getContentResolver().query(Uri.parse(
                                "content://" + extensionResolveInfo.activityInfo.packageName
                        ), null, null, null, null);
                        if (c.moveToFirst()) {
                            do {
                                if (c.isAfterLast())
                                    break;

                                String extensionResourceName = c.getString(c.getColumnIndex("resource"));
                                int extensionResourceId = r.getIdentifier(extensionResourceName, "string", extensionResolveInfo.activityInfo.packageName);

                                if (r.getString(extensionResourceId).length() <= 8) {
                                    resources.add(r.getString(extensionResourceId));
                                    resource_idx.put(r.getString(extensionResourceId), extensionResourceName);
                                    resource_extension.put(r.getString(extensionResourceId),
                                            extensionResolveInfo.activityInfo.packageName);
                                }
                            } while (c.moveToNext());
                        }
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("ABCLearn", e.getMessage(), e);
            }

            // Sorting puts the shortest words first, with ties ordered alphabetically. For
            // example, with cat, dog and house and limit 2, cat and dog are tried before house.
            Collections.sort(resources, new ResourceNameComparator(this));
            int resources_left = limit;
            for (int i = 0; resources_left > 0 && i < resources.size(); i++) {
                String database_name = (String) resource_idx.get(resources.get(i));
                String extension_name = (String) resource_extension.get(resources.get(i));
                // A word counts as unlocked when a row with the same resource name and extension
                // exists, so equal names from different extensions are tracked separately.
                Cursor c = writeDatabase.rawQuery("SELECT COUNT(*) FROM unlock WHERE resource = ? AND extension = ?",
                        new String[]{database_name, extension_name});
                int counter = 0;
                if (c.moveToFirst()) {
                    counter = c.getInt(0);
                }
                c.close();
                // Only candidates of mainExtensionName are inserted, and others are passed over
                // without using up the limit. The stored text is the string as resolved now, in
                // the current locale.
                if (counter == 0 && extension_name.equals(mainExtensionName)) {
                    writeDatabase.execSQL(
                            "INSERT INTO unlock (resource, resource_str_local, extension) "
                                    + "VALUES (?, ?, ?);",
                            new Object[]{database_name, resources.get(i), extension_name}
                    );
                    resources_left--;
                    noNewResource = false;
                }
            }

        } catch (IllegalArgumentException e) {
            // Reflection errors from getInt are rethrown unchecked.
            throw new RuntimeException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return noNewResource;
    }

    /**
     * For 'Main', in any letter case, the image is found by matching bmp_name case-insensitively
     * against DrawableIds field names. Otherwise extension is taken as a package name and the
     * image is looked up by name in its resources. Returns null when no field matches or the
     * package is missing.
     */
    public Drawable loadDrawable(String bmp_name, String extension) {
        Drawable entry_bmp = null;
        try {
            if (extension.equalsIgnoreCase("Main")) {
                final Field[] fields = DrawableIds.class.getFields();
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i].getName().equalsIgnoreCase(bmp_name)) {
                        int res_id = fields[i].getInt(null);
                        entry_bmp = context.getResources().getDrawable(res_id);
                        // Stops at the first matching field.
                        break;
                    }
                }
            } else {
                Resources res = context.getPackageManager().getResourcesForApplication(extension);
                entry_bmp = res.getDrawable(res.getIdentifier(bmp_name, "drawable", extension));
            }
        } catch (IllegalAccessException e) {
            Log.w("ABCLearn", e.getMessage(), e);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ABCLearn", e.getMessage(), e);
        }
        return entry_bmp;
    }

    /**
     * Extensions are activities with the MAIN action and the pl.ixnelix.abclearn.EXTENSION category.
     */
    public List<ResolveInfo> queryExtensions() {
        // Flag 0 adds no extra filtering. An empty list means no extensions, and unlockResources
        // then uses only this app's words.
        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.addCategory("pl.ixnelix.abclearn.EXTENSION");
        return context.getPackageManager().queryIntentActivities(mainIntent, 0);
    }

    /**
     * For 'Main', counts every StringIds field with a word prefix, with no length limit. For an
     * extension package, counts its provider rows whose text is at most 8 characters. An unknown
     * name gives 0, and the 'Main' check is case-sensitive, unlike in loadDrawable.
     */
    public Integer countResources(String extensionName) {
        Integer resources_counter = 0;
        if (extensionName.equals("Main")) {
            final Field[] fields = StringIds.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().startsWith("m_") || fields[i].getName().startsWith("w_")
                        || fields[i].getName().startsWith("f_") || fields[i].getName().startsWith("h_")
                        || fields[i].getName().startsWith("p_") || fields[i].getName().startsWith("v_")
                        || fields[i].getName().startsWith("c_")) {
                    resources_counter++;
                }
            }
        } else {
            List<ResolveInfo> extensions = queryExtensions();
            try {
                for (ResolveInfo extensionResolveInfo : extensions) {
                    // Only the extension with this package name is read, and the others are
                    // skipped without opening their resources.
                    if (extensionResolveInfo.activityInfo.packageName.equals(extensionName)) {
                        Resources r = context.getPackageManager().getResourcesForApplication(extensionResolveInfo.activityInfo.packageName);
                        Cursor c = null;
                        try {
                            c = context.getContentResolver().query(Uri.parse(
                                    "content://" + extensionResolveInfo.activityInfo.packageName
                            ), null, null, null, null);
                            if (c.moveToFirst()) {
                                do {
                                    if (c.isAfterLast())
                                        break;

                                    String extensionResourceName = c.getString(c.getColumnIndex("resource"));
                                    int extensionResourceId = r.getIdentifier(extensionResourceName, "string", extensionResolveInfo.activityInfo.packageName);
                                    if (r.getString(extensionResourceId).length() <= 8) {
                                        resources_counter++;
                                    }
                                } while (c.moveToNext());
                            }
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("ABCLearn", e.getMessage(), e);
            }
        }
        return resources_counter;
    }
}

/*
 * Reads a string from the application's manifest meta-data, giving null when the key is absent or
 * the package lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Reads the application's meta-data from the manifest. */
public class MetaDataReader {

    public static String getMetaString(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

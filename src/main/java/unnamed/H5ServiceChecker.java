/*
 * Tells whether a URL lies under the hybridServerUrl read once from the manifest meta-data, kept
 * in a single process-wide instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Web pages of the cloud (under the hybridServerUrl meta-data) need the cloud session first. */
public class H5ServiceChecker {
    private static H5ServiceChecker instance;
    private final String serverUrl;

    private H5ServiceChecker(Context context) {
        serverUrl = MetaDataReader.getMetaString(context, "hybridServerUrl");
    }

    public static synchronized H5ServiceChecker getInstance(Context context) {
        if (instance == null) {
            instance = new H5ServiceChecker(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isCloudService(String url) {
        return !TextUtils.isEmpty(serverUrl) && url != null && url.startsWith(serverUrl);
    }
}

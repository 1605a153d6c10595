/*
 * Content Uris of the favorites (apps) and posters tables, built on one authority so both resolve
 * to the same provider.
 */
package unnamed;

import android.net.Uri;

/** The tables of PlatformProvider. */
public final class AppProviderContract {
    public static final String AUTHORITY = "com.belnevia.hmzz.platform";

    public static final class Apps {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites");
    }

    public static final class Posters {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/posters");
    }
}

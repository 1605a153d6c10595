package unnamed;

import android.content.Context;

/** Hands an app URI to the launcher's router; false when there is nothing to open. */
public class AppUriHandler {
    private static final AppUriHandler INSTANCE = new AppUriHandler();

    public static AppUriHandler getInstance() {
        return INSTANCE;
    }

    public boolean handleUri(Context context, String uri) {
        return uri != null && UriRouter.openUri(context, uri);
    }
}

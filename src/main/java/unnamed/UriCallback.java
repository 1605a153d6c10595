package unnamed;

import android.net.Uri;

/** Lets the screen that asked LauncherHandler to open a URI take it over. */
public interface UriCallback {

    /** A web URI: return true once the caller has opened it itself. */
    boolean redirect(Uri uri);

    /** A scc URI whose mapping has no screen: return true if the caller took care of it. */
    boolean handle(Uri uri);
}

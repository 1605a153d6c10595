package unnamed;

import android.net.Uri;

/** The downloads of Android's DownloadManager that belong to this app. */
public final class DownloadContract {
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
}

/*
 * Singleton that takes a DownloadManager id and, if that download finished, starts an ACTION_VIEW
 * for the file as an Android package archive.
 */
package com.belnevia.wisedu.activity.app;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/** Installs the apps the DownloadManager has downloaded. */
@Singleton
public class AppStatus {
    private final Context context;

    @Inject
    public AppStatus(Context context) {
        this.context = context;
    }

    public void installApp(long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Filtering by both id and STATUS_SUCCESSFUL means a pending or failed download returns no
        // row.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId)
                .setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL));
        try {
            // No row means there is nothing to install, so the method logs and returns without an
            // error.
            if (!cursor.moveToFirst()) {
                Log.d("AppStatus", "no finished download " + downloadId);
                return;
            }
            String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.parse(localUri), "application/vnd.android.package-archive");
            // NEW_TASK is needed because the injected Context is the application, not an Activity.
            // The grant lets the app that handles the intent read the content URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } finally {
            // Closed in finally, including on the early return.
            cursor.close();
        }
    }
}

/*
 * Downloads one URL into a folder on a new thread per call and reports on the main thread.
 * downloading() runs at once on the caller's thread; later downloadSuccess or downloadErr is
 * posted through the main-looper handler. One lazily created instance is shared.
 */
package com.belnevia.jslibrary.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a file into a folder off the main thread; the listener is told on the main thread. */
public class FileManager {

    private static FileManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface downloadListener {
        void downloading();

        void downloadSuccess(File file);

        void downloadErr();
    }

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    /** Saves {@code url} as {@code savePath/fileName} (the URL's last segment when no name is given). */
    public void downLoadFile(Context context, final String url, final String savePath, final String fileName,
            final downloadListener listener) {
        listener.downloading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = TextUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;
                final File file = name == null ? null : new File(savePath, name);
                boolean ok;
                HttpURLConnection conn = null;
                try {
                    if (file == null) {
                        throw new IOException("no file name in " + url);
                    }
                    // Creates the missing folders so FileOutputStream can open the file.
                    file.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Only status 200 writes a file; any other status reports an error without
                    // touching the disk.
                    ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
                    if (ok) {
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[4096];
                            // read returns -1 at the end of the stream and never 0 with a
                            // 4096-byte buffer, so "> 0" stops only at the end.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                            // A broken transfer removes the partial file, then rethrows so the
                            // outer catch reports failure.
                            file.delete();
                            throw e;
                        }
                    }
                } catch (IOException e) {
                    ok = false;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // ok is copied into a final local because the posted Runnable can capture only
                // final variables.
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.downloadSuccess(file);
                        } else {
                            listener.downloadErr();
                        }
                    }
                });
            }
        }).start();
    }
}

/*
 * Process-wide loader that opens each URL with java.net.URL on one background thread, one load at
 * a time, and posts the outcome to the main looper. The executor is created on first use and
 * dropped by stop, so a load after stop starts a new thread. A null bitmap, from an I/O error or
 * an undecodable stream, is reported through onLoadingFailed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images (http or file URLs) off the main thread and answers on it. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private ExecutorService executor;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so loadImage and stop do not race over the executor field.
     */
    public synchronized void loadImage(final String uri, final ImageOptions options, final ImageLoadingListener listener) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the stream even when decoding fails.
                try (InputStream in = new URL(uri).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in, null, options.decodingOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            listener.onLoadingComplete(uri, null, loaded);
                        } else {
                            // The view argument is always null because loads are not tied to a
                            // view.
                            listener.onLoadingFailed(uri, null, new FailReason());
                        }
                    }
                });
            }
        });
    }

    /** Drops the loads still waiting (the app is exiting). */
    public synchronized void stop() {
        if (executor != null) {
            // shutdownNow interrupts the running load and drops the queued ones; their listeners
            // are never called.
            executor.shutdownNow();
            executor = null;
        }
    }
}

/*
 * Runs every submitted AsyncCallback on one daemon thread, in submission order, so a slow call
 * delays all later ones. onComplete or onError is posted to the main looper, and the returned
 * Future carries the same result or exception.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs calls one after another on a background thread and answers them on the main thread. */
public class AsyncExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AsyncExecutor");
        // A daemon thread does not keep the process's JVM running for queued work.
        thread.setDaemon(true);
        return thread;
    });

    public static <T> Future<T> execute(final AsyncCallback<T> callback) {
        return EXECUTOR.submit(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                T result = callback.call();
                main.post(() -> callback.onComplete(result));
                return result;
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
                // Rethrown so Future.get reports the failure as well as onError.
                throw e;
            }
        });
    }
}

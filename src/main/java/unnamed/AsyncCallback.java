package unnamed;

/** Work for {@link AsyncExecutor}: {@link #call()} runs in the background, the answer comes on the main thread. */
public abstract class AsyncCallback<T> {

    public abstract T call() throws Exception;

    public void onComplete(T result) {
    }

    public void onError(Exception e) {
    }
}

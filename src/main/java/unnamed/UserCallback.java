package unnamed;

/** Answer of an asynchronous service call, delivered on the main thread. */
public interface UserCallback<T> {
    void onComplete(T result);

    /**
     * Receives the exception when the call fails, on the main thread.
     */
    void onError(Exception e);
}

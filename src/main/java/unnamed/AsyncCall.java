package unnamed;

/** An {@link AsyncCallback} whose caller handles the answer. */
public abstract class AsyncCall<T> extends AsyncCallback<T> {
}

package unnamed;

/** Clears the signed-in user's leftovers at sign-out through the application's Listener. */
public class Cleaner {

    public interface Listener {
        void onClean();
    }

    private static Listener listener;

    public static void setListener(Listener listener) {
        Cleaner.listener = listener;
    }

    public static void shutdown() {
        if (listener != null) {
            listener.onClean();
        }
    }
}

package unnamed;

import android.util.Log;

/** Debug log of the app's screens. */
public class Logger {

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public void d(String msg) {
        Log.d("Logger", msg);
    }
}

package unnamed;

import android.util.Log;

/** Debug log of the app's background parts (receivers). */
public class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        Log.d("App", msg);
    }
}

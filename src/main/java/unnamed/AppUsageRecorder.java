package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts how often each app (by key) is opened. */
public class AppUsageRecorder {
    public static final String PREFS = "app_usage";

    public static void record(Context context, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(appKey, prefs.getInt(appKey, 0) + 1).apply();
    }
}

package unnamed;

import android.content.Context;

/** Prepares the application's context before onCreate (secondary dex files): ART loads them itself from API 21. */
public class ContextInstaller {

    public static void install(Context context) {
    }
}

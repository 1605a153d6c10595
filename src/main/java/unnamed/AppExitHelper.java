package unnamed;

import android.app.Activity;

public class AppExitHelper {
    private static final AppExitHelper INSTANCE = new AppExitHelper();

    public static AppExitHelper getInstance() {
        return INSTANCE;
    }

    /** Closes the screen, or with exitTask every screen of the app's task. */
    public void exit(Activity activity, boolean exitTask) {
        if (exitTask) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }
}

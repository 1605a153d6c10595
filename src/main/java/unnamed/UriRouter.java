package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.belnevia.wisedu.bean.launcher.LauncherHandler_;

/** Opens URIs from outside a screen (notices, alarms) through the launcher's router. */
public class UriRouter {

    public static boolean openUri(Context context, String uri) {
        return LauncherHandler_.getInstance_(context).start(outsideActivity(context), uri);
    }

    /** Opens the URI again once the screen that showed it has been reset. */
    public static void resetUri(Context context, String uri) {
        openUri(context, uri);
    }

    /** Screens started from a receiver or the application need a task of their own. */
    private static Context outsideActivity(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        return new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }
}

package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/** What Android can do with an app's open URL. */
public class AppIntentResolver {

    public static boolean isAppInForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /** An installed native app whose package name is the open URL. */
    public static boolean hasLaunchIntent(Context context, String url) {
        return getLaunchIntent(context, url) != null;
    }

    public static Intent getLaunchIntent(Context context, String url) {
        if (TextUtils.isEmpty(url) || url.contains(":")) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(url);
    }

    /** The launcher's own scc URIs, or any URI an activity can view. */
    public static boolean canHandle(Context context, Uri uri) {
        if (TextUtils.isEmpty(uri.getScheme()) || "scc".equalsIgnoreCase(uri.getScheme())) {
            return true;
        }
        return new Intent(Intent.ACTION_VIEW, uri).resolveActivity(context.getPackageManager()) != null;
    }
}

/*
 * launch posts a "cloud.token.check" event carrying the screen to open, and onEvent waits for a
 * "cloud.token.result" and opens that screen. The request details travel in the event itself; the
 * only shared state is the application context kept by the latest launch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belnevia.wisedu.activity.WebBroswerActivity_;
import de.greenrobot.event.EventBus;

/** Opens a cloud service once the application has checked the cloud session ("cloud.token.result"). */
public class CloudLauncher {
    private static final String TAG = "CloudLauncher";
    private static CloudLauncher instance;
    private Context context;

    private CloudLauncher() {
        // The single instance registers once, so every CloudEvent post reaches onEvent, including
        // its own check events, which the key test drops.
        EventBus.getDefault().register(this);
    }

    public static synchronized CloudLauncher getInstance() {
        if (instance == null) {
            instance = new CloudLauncher();
        }
        return instance;
    }

    public void launch(Context context, String className, String openUrl, String appName) {
        this.context = context.getApplicationContext();
        EventBus.getDefault().post(new CloudEvent("cloud.token.check", null, className, openUrl, appName));
    }

    public void onEvent(CloudEvent event) {
        if (!"cloud.token.result".equals(event.key) || context == null) {
            return;
        }
        if (!"true".equals(event.value)) {
            Log.e(TAG, "cloud session failed, not opening " + event.uri);
            return;
        }
        if (TextUtils.isEmpty(event.classname)) {
            // Without a class name the URI opens in the in-app browser. Otherwise the named
            // activity gets the URI as data and the app name as NATIVE_APP_NAME.
            WebBroswerActivity_.intent(context).url(event.uri).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, event.classname);
            intent.setData(Uri.parse(event.uri));
            intent.putExtra("NATIVE_APP_NAME", event.extra);
            // NEW_TASK is required because the start comes from the application context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

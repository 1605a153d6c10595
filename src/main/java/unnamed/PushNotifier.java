/*
 * Posts each pushed message as a status-bar notification on a "push" channel created in the
 * constructor. Tapping either broadcasts ACTION_NOTICE with the message URL to this package, or
 * opens the app's launch activity. Which one depends on appRunning and on whether UriMatch blocks
 * the URL. A static counter gives every notification its own id and request code.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belnevia.hmzz.R;
import com.belnevia.msc.core.beans.PushMsgBean;
import com.belnevia.wisedu.bean.launcher.UriMatch;

/** Shows a pushed message in the status bar. */
public class PushNotifier {
    private static final String CHANNEL = "push";
    /**
     * Static and raised once per message, so ids differ across notifier instances; it starts again
     * at 0 in each new process.
     */
    private static int nextId;

    private final Context context;
    private final NotificationManager manager;

    public PushNotifier(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists does not add a second one, so building several
        // notifiers is harmless.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * @param appRunning the main screen is loaded: tapping routes the message's URL (ACTION_NOTICE);
     *                   otherwise, or when the URL is missing or blocked, tapping starts the app
     */
    public void showNotification(PushMsgBean msg, boolean appRunning) {
        Intent intent;
        PendingIntent pending;
        if (appRunning && !UriMatch.isBlack(msg.getUrl())) {
            // setPackage limits the broadcast to this app's own receivers.
            intent = new Intent("belnevia.action.ACTION_NOTICE").setPackage(context.getPackageName())
                    .putExtra("APP_OPEN_URI", msg.getUrl());
            // A distinct request code keeps each PendingIntent separate; with one shared code,
            // FLAG_UPDATE_CURRENT would overwrite the URL held by earlier notifications.
            pending = PendingIntent.getBroadcast(context, ++nextId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            pending = PendingIntent.getActivity(context, ++nextId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // A message without a title shows the app name instead.
        String title = msg.getTitle() != null ? msg.getTitle() : context.getString(R.string.app_name);
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(msg.getContent())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        // The id matches the request code just used, so a new message never replaces an earlier
        // notification.
        manager.notify(nextId, notification);
    }
}

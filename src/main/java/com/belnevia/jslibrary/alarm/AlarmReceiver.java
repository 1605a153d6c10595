/*
 * Turns an alarm broadcast into a high-importance notification that is titled with the app's label
 * and shows the broadcast's message.
 */
package com.belnevia.jslibrary.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Shows the message of a page's alarm clock as a notification. */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "js_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every broadcast so it exists before posting; creating an
        // existing channel again does not reset the user's settings for it.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_HIGH));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(intent.getStringExtra("message"))
                .setAutoCancel(true)
                .build();
        // The notification id is the alarm id, or 0 if the extra is missing, so a later alarm with
        // the same id replaces the notification already shown.
        manager.notify(intent.getIntExtra("_id", 0), notification);
    }
}

/*
 * Schedules a one-shot wake-up alarm that broadcasts the id and message to AlarmReceiver at the
 * given wall-clock time.
 */
package com.belnevia.jslibrary.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Schedules the page's alarm clocks; DetailActivity.cancelAlarm cancels the same PendingIntent. */
public class AlarmHelper {

    /**
     * The action takes part in PendingIntent matching, so code that cancels the alarm must build
     * its intent with the same action, receiver class and request code.
     */
    public static final String ACTION_ALARM = "com.wisedu.ijinzhi.CONFERENCE_ALARM";
    private final Context mContext;

    private AlarmHelper(Context context) {
        // Keeping only the application context avoids holding on to a caller's activity.
        mContext = context.getApplicationContext();
    }

    /** A light helper over the application context (AlarmManager keeps the alarms). */
    public static AlarmHelper getInstance(Context context) {
        return new AlarmHelper(context);
    }

    public void openAlarm(int id, long triggerAtMillis, String message) {
        Intent intent = new Intent(ACTION_ALARM);
        intent.putExtra("_id", id);
        intent.putExtra("message", message);
        intent.setClass(mContext, AlarmReceiver.class);
        // The id is the request code, so each id has its own PendingIntent; scheduling the same id
        // again updates the extras and replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
}

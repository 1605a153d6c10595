/*
 * Broadcasts XG push messages to the app and checks the result in three states: main screen not
 * loaded, loaded but with the process cached in the background, and loaded in the foreground. The
 * content extra is JSON with a title, content and an optional url. The helpers read posted
 * notifications, look for an ACTION_NOTICE broadcast carrying the url, and read the application's
 * sound pool by reflection to see whether the new-message sound played.
 */
package com.belnevia.wisedu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.belnevia.hmzz.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppTest;

/** A text message from the XG push service. */
public class MessageReceiverTest extends AppTest {
    private static final String MSG = "{\"title\":\"Notice\",\"content\":\"Exam moved\",\"url\":\"http://www.example.com/n\"}";

    private static void push(String content) {
        app().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(app().getPackageName()).putExtra("content", content)
                .putExtra("custom_content", "{\"key\":\"v\"}"));
        // Idling the main looper lets the receiver run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static boolean noticeSent() {
        return shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "belnevia.action.ACTION_NOTICE"
                .equals(i.getAction()) && "http://www.example.com/n".equals(i.getStringExtra("APP_OPEN_URI")));
    }

    private static boolean soundPlayed() {
        // Reaches the application's soundPlayer field and its soundPool field by name, so renaming
        // either breaks this helper.
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(app(), "soundPlayer"), "soundPool");
        return shadowOf(pool).wasResourcePlayed(R.raw.newmessage);
    }

    @Test
    public void mainScreenNotLoadedNotifiesAndStartsTheApp() {
        // With the load preference unset, a notification is posted whose tap starts an activity,
        // and the notice is broadcast as well.
        push(MSG);
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Notice", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Exam moved", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertTrue(noticeSent());
    }

    private static void inBackground() {
        // Background here means the load preference is set and this package has a process entry at
        // cached importance.
        app().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", true);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void inBackgroundTheNotificationRoutesTheUrl() {
        inBackground();
        push(MSG);
        // In the background the tap intent is the notice action carrying the url, and no sound
        // plays.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals("belnevia.action.ACTION_NOTICE", tap.getAction());
        assertEquals("http://www.example.com/n", tap.getStringExtra("APP_OPEN_URI"));
        assertFalse(soundPlayed());
    }

    @Test
    public void inBackgroundAMessageWithoutUrlStartsTheAppOnTap() {
        inBackground();
        push("{\"title\":\"Exam\",\"content\":\"Room 101\"}");
        // With no url the tap intent targets the package's launcher component.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).getComponent(),
                tap.getComponent());
    }

    @Test
    public void inForegroundPlaysTheSoundAndBroadcastsTheNotice() {
        // Without the cached process entry the app counts as in the foreground: no notification is
        // posted, the sound plays and the notice is broadcast.
        app().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", true);
        push(MSG);
        assertTrue(notifications().isEmpty());
        assertTrue(soundPlayed());
        assertTrue(noticeSent());
    }

    @Test
    public void blockedUrlInForegroundIsSilent() {
        app().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", true);
        // A url of the home launcher key produces neither sound nor notice.
        push("{\"title\":\"t\",\"url\":\"scc://launcher/home\"}");
        assertFalse(soundPlayed());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .noneMatch(i -> "belnevia.action.ACTION_NOTICE".equals(i.getAction())));
    }

    @Test
    public void badJsonShowsNothing() {
        // Unparseable JSON posts nothing and broadcasts nothing.
        push("{not json");
        assertTrue(notifications().isEmpty());
        assertFalse(noticeSent());
    }
}

/*
 * Sends broadcasts to the app's own package and checks what the AlarmReceiver does with them.
 * Notices carrying APP_OPEN_URI are re-broadcast as a message or routed to a screen, and a reset
 * opens its URI after a delay. Download-manager broadcasts start the installer, are only logged
 * for id 0, or open the download list.
 */
package com.belnevia.wisedu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belnevia.providers.downloads.ui.DownloadList;
import com.belnevia.wisedu.activity.WebBroswerActivity_;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import testsupport.AppTest;

/** Notices and downloads reaching the wisedu AlarmReceiver. */
public class AlarmReceiverTest extends AppTest {

    private static void send(Intent intent) {
        // setPackage limits delivery to this app's receivers, and idling the main looper runs them
        // before the caller asserts.
        app().sendBroadcast(intent.setPackage(app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent notice(String action, String uri) {
        return new Intent(action).putExtra("APP_OPEN_URI", uri);
    }

    private static long download() {
        // Enqueues a download titled Mail to a file in the app's files directory and returns its
        // id.
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        return dm.enqueue(new DownloadManager.Request(Uri.parse("http://localhost:18765/fs/mail.apk"))
                .setTitle("Mail").setDestinationUri(Uri.fromFile(new File(app().getFilesDir(), "mail.apk"))));
    }

    @Test
    public void systemMessageNoticeBroadcastsTheMessage() {
        send(notice("belnevia.action.ACTION_NOTICE", "scc://launcher/sys-message?id=4"));
        // The system-message key becomes a BELNEVIA_MESSAGE broadcast restricted to this package.
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "BELNEVIA_MESSAGE".equals(i.getAction())
                && app().getPackageName().equals(i.getPackage())));
    }

    @Test
    public void otherNoticeIsRouted() {
        send(notice("belnevia.action.ACTION_NOTICE", "http://www.example.com/news#top"));
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebBroswerActivity_.class.getName(), started.getComponent().getClassName());
        // The #top fragment is dropped from the address handed to the browser.
        assertEquals("http://www.example.com/news", started.getStringExtra("url"));
    }

    @Test
    public void resetOpensTheUriAfter200Ms() {
        send(notice("android.intent.action.RESET_URL", "http://www.example.com/a"));
        // Worked timing: after 150 ms nothing has started; 50 ms more reaches the 200 ms delay and
        // the browser starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("http://www.example.com/a", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void completedDownloadStartsTheInstaller() {
        download(); // ids start at 0, which the receiver rejects
        // The second enqueue gets a non-zero id, which the receiver accepts.
        long id = download();
        send(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent views the APK MIME type on the download's destination file.
        assertEquals(new File(app().getFilesDir(), "mail.apk").getPath(), install.getData().getPath());
    }

    @Test
    public void downloadIdZeroIsOnlyLogged() {
        // Without EXTRA_DOWNLOAD_ID the id reads as 0, which is only logged under the App tag.
        send(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(l -> "wrong downId.".equals(l.msg)));
    }

    @Test
    public void clickedDownloadNotificationListsTheDownloads() {
        download();
        send(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(DownloadList.class.getName(), intent.getComponent().getClassName());
        DownloadList list = Robolectric.buildActivity(DownloadList.class, intent).setup().get();
        // The list shows the queued download by its title.
        assertEquals("Mail", list.getListAdapter().getItem(0));
    }
}

/*
 * Registers one listener with the application and checks which callbacks it gets for a package
 * being added and removed, for the hybrid install broadcast and for a change to a download row,
 * and that none arrive after removal.
 */
package com.belnevia.wisedu.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import testsupport.AppTest;
import unnamed.DownloadContract;

/** Installs, hybrid installs and download changes reach the AppStatusListeners. */
public class AppStatusListenersTest extends AppTest {

    /**
     * Fires the four events, then idles the main looper so the broadcasts and the content observer
     * callback are delivered before the caller asserts.
     */
    private static void happen() {
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mail")));
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")));
        app().sendBroadcast(new Intent("android.intent.action.HYBIRD_INSTALL_COMPLETE"));
        app().getContentResolver().notifyChange(Uri.withAppendedPath(DownloadContract.CONTENT_URI, "7"), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenersHearUntilRemoved() {
        final List<String> events = new ArrayList<String>();
        LauncherApplication.AppStatusListener listener = new LauncherApplication.AppStatusListener() {
            public void onAppInstallStatusChanged() { events.add("app"); }
            public void onDownloadStatusChanged() { events.add("download"); }
            public void onHyBirdInstallStatusChanged() { events.add("hybrid"); }
        };
        app().addInstallListener(listener);
        // Registering the same listener twice still yields one callback per event: the two app
        // entries come from the added and removed broadcasts.
        app().addInstallListener(listener);
        happen();
        assertEquals("[app, app, hybrid, download]", events.toString());

        app().removeInstallListener(listener);
        happen();
        // The count stays at four, so after removal none of the four events reaches the listener.
        assertEquals(4, events.size());
    }
}

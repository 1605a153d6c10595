/*
 * Drives the home screen under Robolectric. One test adds an app row through the content provider
 * before the activity starts, then checks that the list shows it followed by the trailing "more"
 * entry, that the load preference is set, and that tapping the row starts the download list
 * activity. The other checks the two-step back press that leaves the home screen.
 */
package com.belnevia.wisedu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.widget.ListView;

import com.belnevia.hmzz.R;
import com.belnevia.providers.downloads.ui.DownloadList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import unnamed.AppProviderContract;

public class MainActivityTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeListsTheAppsAndOpensTheTappedOne() {
        ContentValues values = new ContentValues();
        values.put("title", "Downloads");
        values.put("open_url", "scc://launcher/download");
        // The row must exist before the activity is built, since the list is filled during setup.
        app().getContentResolver().insert(AppProviderContract.Apps.CONTENT_URI, values);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.home_app_list);
        // One inserted app plus the "more" item that always ends the list gives a count of 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Downloads", list.getAdapter().getItem(0));
        assertEquals(app().getString(R.string.app_more), list.getAdapter().getItem(1));
        assertNotNull(app().createMoreAppItem().iconBitmap);
        assertTrue(app().getPreferences().getBoolean(MainActivity.PREFERENCE_MAIN_ACTIVITY_LOAD, false));

        // The row's open_url scheme resolves to the download list screen, which the next started
        // activity must name.
        shadowOf(list).performItemClick(0);
        assertEquals(DownloadList.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single back press only shows the exit hint toast; the second press finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(app().getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

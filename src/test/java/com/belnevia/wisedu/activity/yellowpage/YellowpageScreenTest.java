/*
 * Checks the screen that lists the entries of one yellow-page organisation. Before each test three
 * rows are written straight into the app database; the organisation is passed to the activity as
 * an intent extra. The list adapter appears after an asynchronous load, so each test waits for the
 * screen to settle before asserting.
 */
package com.belnevia.wisedu.activity.yellowpage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.hmzz.R;
import com.belnevia.widget.titlebar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTest;
import unnamed.Yellowpage;

public class YellowpageScreenTest extends AppTest {

    @Before
    public void fillYellowPages() {
        SQLiteDatabase db = app().getDbManager().getWritableDatabase();
        // Rows under pid '1' carry px 2 and 1 so the order check can tell px sorting from
        // insertion order; the pid '2' row must never appear.
        db.execSQL("INSERT INTO yellowpage (ypid, pid, name, px) VALUES ('11', '1', 'Library', 2)");
        db.execSQL("INSERT INTO yellowpage (ypid, pid, name, px) VALUES ('12', '1', 'Registry', 1)");
        db.execSQL("INSERT INTO yellowpage (ypid, pid, name, px) VALUES ('21', '2', 'Canteen', 1)");
    }

    private YellowpageSearchOrganizeActivity open(Yellowpage organisation) {
        Intent intent = new Intent(app(), YellowpageSearchOrganizeActivity.class);
        // The activity reads its organisation from this extra key.
        intent.putExtra("TYELLOWPAGE", organisation);
        return Robolectric.buildActivity(YellowpageSearchOrganizeActivity.class, intent).setup().get();
    }

    private static ViewGroup emptyView(YellowpageSearchOrganizeActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.dynamicEmptyView);
    }

    @Test
    public void listsTheOrganisationsEntriesByPx() {
        // The first constructor argument matches the pid column, so "1" selects Library and
        // Registry but not Canteen.
        YellowpageSearchOrganizeActivity activity = open(new Yellowpage("1", "University", 0));
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TitleBar titleBar = (TitleBar) root.getChildAt(0);
        // The title bar's second child is its title text, which shows the organisation name.
        assertEquals("University", ((TextView) titleBar.getChildAt(1)).getText().toString());

        // The list is the first child of the container view, not the container itself.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.yellowpage_main_listview)).getChildAt(0);
        // The adapter is set only after loading finishes, so asserting before this wait would find
        // null.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Ascending px puts Registry (px 1) before Library (px 2).
        assertEquals("Registry", ((Yellowpage) list.getAdapter().getItem(0)).getName());
        assertEquals("Library", ((Yellowpage) list.getAdapter().getItem(1)).getName());
        assertEquals(View.GONE, emptyView(activity).getVisibility());
    }

    @Test
    public void withoutEntriesTheEmptyViewStopsLoading() {
        // No rows have pid '3', so loading finds nothing.
        YellowpageSearchOrganizeActivity activity = open(new Yellowpage("3", "Hospital", 0));
        View spinner = emptyView(activity).getChildAt(0);
        // Hiding the spinner inside the empty view marks the end of loading; the adapter is never
        // set, and the empty view stays visible.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.yellowpage_main_listview)).getChildAt(0);
        assertEquals(null, list.getAdapter());
        assertEquals(View.VISIBLE, emptyView(activity).getVisibility());
    }
}

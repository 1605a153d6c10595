/*
 * Looks up one app row through the app content provider and shows its title and open URL.
 */
package com.belnevia.wisedu.activity.app;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.hmzz.R;

import unnamed.AppProviderContract;

/** Shows the app named by EXTRA_APP_ID or EXTRA_APP_URL (from the favorites table). */
public class AppDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_detail);
        String url = getIntent().getStringExtra("EXTRA_APP_URL");
        // Defaults to -1 when the extra is absent, which sends the lookup to open_url.
        long id = getIntent().getLongExtra("EXTRA_APP_ID", -1);
        // If no row matches, the screen shows the intent's URL as both title and URL.
        String title = url;
        // An id above zero selects by app_id; otherwise the intent's URL is matched against
        // open_url. For example, id 0 with URL X queries open_url = X.
        Cursor cursor = id > 0
                ? getContentResolver().query(AppProviderContract.Apps.CONTENT_URI, null, " app_id = ?", new String[]{String.valueOf(id)}, null)
                : getContentResolver().query(AppProviderContract.Apps.CONTENT_URI, null, " open_url = ?", new String[]{url}, null);
        try {
            // Only the first matching row is used.
            if (cursor.moveToFirst()) {
                title = cursor.getString(cursor.getColumnIndex("title"));
                url = cursor.getString(cursor.getColumnIndex("open_url"));
            }
        } finally {
            cursor.close();
        }
        ((TextView) findViewById(R.id.app_detail_title)).setText(title);
        ((TextView) findViewById(R.id.app_detail_url)).setText(url);
    }
}

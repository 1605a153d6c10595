/*
 * Lists the titles of downloads returned by Android's DownloadManager as a plain one-line list.
 */
package com.belnevia.providers.downloads.ui;

import android.app.DownloadManager;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.belnevia.hmzz.R;

import java.util.ArrayList;
import java.util.List;

/** The app's downloads, as Android's DownloadManager knows them. */
public class DownloadList extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.download_list_title);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // An empty Query applies no id or status filter.
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        List<String> titles = new ArrayList<String>();
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if the cursor has no title column.
            titles.add(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)));
        }
        // The titles have already been copied out, so the cursor can be closed before the adapter
        // is set.
        cursor.close();
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}

/*
 * Exercises the platform content provider through the resolver: favorites rows addressed by
 * collection or by id, their MIME types, and update, query and delete counts with change
 * notifications. It then tests bulk inserts on posters and the URIs and operations the provider
 * refuses.
 */
package com.belnevia.wisedu.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTest;

public class PlatformProviderTest extends AppTest {

    private static final Uri FAVORITES = Uri.parse("content://com.belnevia.hmzz.platform/favorites");
    private static final Uri POSTERS = Uri.parse("content://com.belnevia.hmzz.platform/posters");

    /**
     * Overloads AppTest's app() by arity; this two-argument form only builds a favorites row.
     */
    private static ContentValues app(String title, String openUrl) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("open_url", openUrl);
        return values;
    }

    private String titleOf(Uri uri) {
        // Returns null when the URI matches no row; try-with-resources closes the cursor either
        // way.
        try (Cursor c = app().getContentResolver().query(uri, new String[]{"title"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void favoritesRowsByIdAndNotifications() {
        ContentResolver resolver = app().getContentResolver();
        List<Uri> changes = new ArrayList<Uri>();
        // Watching descendants as well means notifications on per-row id URIs are counted too.
        resolver.registerContentObserver(FAVORITES, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });

        // Each insert returns the collection URI with the new row id appended.
        Uri mail = resolver.insert(FAVORITES, app("Mail", "scc://mail"));
        Uri news = resolver.insert(FAVORITES, app("News", "scc://news"));
        assertTrue(mail.toString().startsWith(FAVORITES + "/"));
        assertEquals("News", titleOf(news));
        assertEquals("vnd.android.cursor.dir/favorites", resolver.getType(FAVORITES));
        assertEquals("vnd.android.cursor.item/favorites", resolver.getType(mail));

        assertEquals(1, resolver.update(mail, app("Mailbox", "scc://mail"), null, null));
        assertEquals("Mailbox", titleOf(mail));
        try (Cursor c = resolver.query(FAVORITES, null, " open_url = ?", new String[]{"scc://news"}, null)) {
            assertEquals(1, c.getCount());
        }
        assertEquals(1, resolver.delete(news, null, null));
        // Deleting an id that is already gone reports zero rows instead of failing.
        assertEquals(0, resolver.delete(news, null, null));
        // Notifications are delivered through the main looper, so it is idled before counting:
        // five writes yield four changes, among them the mail row's own id URI.
        ShadowLooper.idleMainLooper();
        assertEquals(4, changes.size());
        assertTrue(changes.contains(ContentUris.withAppendedId(FAVORITES, ContentUris.parseId(mail))));
    }

    @Test
    public void postersBulkInsertAndRefusals() {
        ContentResolver resolver = app().getContentResolver();
        ContentValues a = new ContentValues();
        a.put("poster_uri", "scc://a");
        ContentValues b = new ContentValues();
        b.put("poster_uri", "scc://b");
        // bulkInsert reports how many rows it added; a delete with no selection then removes both.
        assertEquals(2, resolver.bulkInsert(POSTERS, new ContentValues[]{a, b}));
        try (Cursor c = resolver.query(POSTERS, null, null, null, "poster_uri")) {
            assertEquals(2, c.getCount());
        }
        assertEquals(2, resolver.delete(POSTERS, null, null));

        Uri other = Uri.parse("content://com.belnevia.hmzz.platform/users");
        // Unknown paths, inserts onto an item URI and selection-based deletes on one poster are
        // rejected with the exceptions shown.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(ContentUris.withAppendedId(POSTERS, 1), a));
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.delete(ContentUris.withAppendedId(POSTERS, 1), "poster_uri = ?", new String[]{"x"}));
    }
}

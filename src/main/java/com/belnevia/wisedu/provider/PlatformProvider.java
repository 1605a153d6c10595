/*
 * Serves two SQLite tables, favorites and posters, through the ContentProvider interface by
 * mapping each URI to a table and an optional row id. Every CRUD method first builds a UriParts
 * from the URI, which checks the table name and turns a trailing id segment into an _id selection,
 * then runs the SQL on the database opened through the inner DatabaseHelper. Writes that change
 * rows call notifyUriChanged, so cursors returned by query, which are bound to their URI, can
 * refresh. DatabaseHelper builds the schema at version 6 and rebuilds both tables on upgrade from
 * any earlier version.
 */
package com.belnevia.wisedu.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.LogUtil;

public class PlatformProvider extends ContentProvider {
    /**
     * Created in onCreate; the database file is opened lazily on the first getWritableDatabase
     * call, which is when DatabaseHelper.onCreate or onUpgrade runs.
     */
    private SQLiteOpenHelper dbHelper;
    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public int update (Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        UriParts p = new UriParts(uri, selection, selectionArgs);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(p.table, values, p.selection, p.selectionArgs);
        if (count > 0) notifyUriChanged(uri);
        return count;
    }

    @Override
    public int delete (Uri uri, String selection, String[] selectionArgs) {
        UriParts p = new UriParts(uri, selection, selectionArgs);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(p.table, p.selection, p.selectionArgs);
        if (count > 0) notifyUriChanged(uri);
        return count;
    }

    @Override
    public String getType (Uri uri) {
        UriParts p = new UriParts(uri, null, null);
        // UriParts leaves selection null for a one-segment URI and sets it to _id=N for two
        // segments, so .../favorites gives vnd.android.cursor.dir/favorites and .../favorites/5
        // gives vnd.android.cursor.item/favorites.
        if (TextUtils.isEmpty(p.selection)) {
            return "vnd.android.cursor.dir/" + p.table;
        } else {
            return "vnd.android.cursor.item/" + p.table;
        }
    }

    @Override
    public Uri insert (Uri uri, ContentValues initialValues) {
        // The one-argument UriParts refuses any URI with a row id, so inserts must target a table
        // URI.
        UriParts p = new UriParts(uri);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID = db.insert(p.table, null, initialValues);
        Uri retUri = null;
        // SQLiteDatabase.insert returns -1 on failure, which leaves retUri null; on success the
        // new row id is appended, e.g. .../posters becomes .../posters/12, and that row URI is the
        // one notified.
        if (rowID > 0) {
            retUri = ContentUris.withAppendedId(uri, rowID);
            notifyUriChanged(retUri);
        }
        return retUri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        final UriParts p = new UriParts( uri );
        int inserted = 0;

        // Use a transaction to ensure consistency.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues values : valuesArray) {
                // On the first failed insert the method returns 0 before setTransactionSuccessful,
                // so endTransaction in the finally block rolls back every row inserted so far and
                // no notification is sent.
                if (db.insert(p.table, null, values) < 0) {
                    return 0;
                }

                inserted++;
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        notifyUriChanged( uri );
        return inserted;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        UriParts p = new UriParts(uri, selection, selectionArgs);

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(p.table);
        // Strict mode makes the builder check the caller's selection before running the query.
        qb.setStrict(true);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor ret = qb.query(db, projection, p.selection, p.selectionArgs, null, null, sortOrder);
        // Binds the cursor to the request URI, so a notifyChange on that URI or on a row URI below
        // it, such as the one insert notifies, reaches the cursor's observers.
        ret.setNotificationUri(getContext().getContentResolver(), uri);
        return ret;
    }

    /**
     * Parsed form of a provider URI: the table, and the selection and arguments to hand to SQLite.
     */
    static class UriParts {
        public final String table;
        public final String selection;
        public final String[] selectionArgs;

        UriParts(Uri uri, String selection, String[] selectionArgs) {
            if (uri.getPathSegments().size() == 1) {
                // Covers operations on all rows.
                this.table = checkTable(uri, uri.getPathSegments().get(0));
                this.selection = selection;
                this.selectionArgs = selectionArgs;
            } else if (uri.getPathSegments().size() == 2) {
                // Covers operations on a single row (identified in the URI).
                if (!TextUtils.isEmpty(selection)) {
                    throw new UnsupportedOperationException(
                            "WHERE clause not supported: " + uri);
                }
                this.table = checkTable(uri, uri.getPathSegments().get(0));
                // ContentUris.parseId reads the last segment as a number, e.g. favorites/7 yields
                // _id=7; a non-numeric segment throws NumberFormatException.
                this.selection = "_id=" + ContentUris.parseId(uri);
                this.selectionArgs = null;
            } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }

        UriParts(Uri uri) {
            if (uri.getPathSegments().size() != 1) {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
            table = checkTable(uri, uri.getPathSegments().get(0));
            selection = null;
            selectionArgs = null;
        }

        private static String checkTable(Uri uri, String table) {
            // Only these two names pass and any other first segment throws, so the table name that
            // reaches the SQL is always one of them.
            if (!"favorites".equals(table) && !"posters".equals(table)) {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
            return table;
        }
    }

    private void notifyUriChanged(Uri uri) {
        String param = uri.getQueryParameter("notify");
        // A missing notify parameter counts as true; any other value, such as notify=false,
        // suppresses the change notification.
        if (param == null || "true".equals(param)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    class DatabaseHelper extends SQLiteOpenHelper {
        private final Context mContext;

        public DatabaseHelper (Context context) {
            // updateDatabase acts only when newVersion is 6, so another version number here would
            // make both create and upgrade do nothing.
            super(context, "platform.db", null, 6);
            mContext = context;

            LogUtil.e( "PlatformProvider", "DatabaseHelper...");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            updateDatabase(db, 0, 6);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            updateDatabase(db, oldVersion, newVersion);
        }

        private void updateDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.e("PlatformProvider", "updateDatabase oldVersion = " + oldVersion
                    + " newVersion = " + newVersion);

            // oldVersion 0 means a fresh database, for which both tables are dropped if present
            // and built from scratch.
            if (newVersion == 6
                    && oldVersion <= newVersion) {
                if (oldVersion == 0) {
                    db.execSQL("DROP TABLE IF EXISTS favorites");
                    db.execSQL("DROP TABLE IF EXISTS posters" );
                    db.execSQL("CREATE TABLE IF NOT EXISTS "
                            + "favorites"
                            + " ( _id INTEGER PRIMARY KEY, app_id INTEGER,title TEXT,icon_url TEXT,"
                            + "install_url TEXT,open_url TEXT,run_type INTEGER,operate_type INTEGER,"
                            + "index_order INTEGER,download_url TEXT,version_name TEXT,os_type INTEGER,"
                            + "unread_num INTEGER,html TEXT );");
                    db.execSQL("CREATE TABLE IF NOT EXISTS "
                            + "posters"
                            + " ( _id INTEGER PRIMARY KEY, poster_id INTEGER,poster_image_url TEXT,"
                            + "poster_uri TEXT);");

                } else if (oldVersion < 6) {

                    // Any older version recurses with oldVersion 0, which drops both tables with
                    // their rows and recreates them; e.g. upgrading 4 to 6 runs the same path as a
                    // fresh create, while 6 to 6 does nothing.
                    updateDatabase( db, 0, newVersion );
                }
            }
        }
    }
}

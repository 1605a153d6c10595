/*
 * SQLiteOpenHelper for a single table, yellowpage, whose file name and schema version come from a
 * DbConfig.
 */
package com.belnevia.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's own database (DbConfig: name and version); it holds the yellow pages. */
public class DbManager extends SQLiteOpenHelper {

    /**
     * All three fields must be set before it is passed to the constructor. A null dbName makes
     * SQLiteOpenHelper use an in-memory database.
     */
    public static class DbConfig {
        private Context context;
        private String dbName;
        private int dbVersion;

        public void setContext(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    public DbManager(DbConfig config) {
        super(config.context, config.dbName, null, config.dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS yellowpage ( ypid TEXT PRIMARY KEY, pid TEXT, name TEXT, px INTEGER );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version increase drops the table and all its rows before recreating it. For example,
        // going from version 1 to 2 starts with an empty yellowpage.
        db.execSQL("DROP TABLE IF EXISTS yellowpage");
        onCreate(db);
    }
}

/*
 * Loads the home screen's apps and posters from the app's content provider and delivers them to
 * registered callbacks, and also writes them. reload reads apps in index_order and resolves each
 * icon through ImageCache. It may append the application's "more" item, then reads the posters and
 * calls every callback synchronously on the calling thread. saveLocalApps numbers rows by
 * position, so reload returns them in saved order. The save methods only insert, so earlier rows
 * remain unless clearLocalData deletes them first.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belnevia.widget.poster.Poster;
import com.belnevia.wisedu.application.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

/** The home screen's apps and posters, kept in PlatformProvider. */
public class LauncherManager {

    public interface Callback {
        void onLauncherLoaded(List<AppInfo> apps, List<Poster> posters);
    }

    private final ImageCache imageCache;
    /**
     * Callbacks are called in registration order, and adding one twice is ignored.
     */
    private final List<Callback> callbacks = new ArrayList<Callback>();

    public LauncherManager(ImageCache imageCache) {
        this.imageCache = imageCache;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Reads the tables and hands the apps (ended by "more" unless withoutMore) and posters to the callbacks. */
    public void reload(Context context, boolean withoutMore, boolean clearIcons) {
        if (clearIcons) {
            // Emptying the cache makes every icon load again, so a changed image at the same URL
            // is picked up.
            imageCache.clear();
        }
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        // Sorted by index_order ascending, which is the position saveLocalApps stored.
        Cursor c = context.getContentResolver().query(AppProviderContract.Apps.CONTENT_URI, null, null, null, "index_order");
        try {
            while (c.moveToNext()) {
                AppInfo app = new AppInfo();
                app.id = c.getLong(c.getColumnIndex("_id"));
                app.appId = c.getLong(c.getColumnIndex("app_id"));
                app.title = c.getString(c.getColumnIndex("title"));
                app.iconUrl = c.getString(c.getColumnIndex("icon_url"));
                app.openUrl = c.getString(c.getColumnIndex("open_url"));
                app.html = c.getString(c.getColumnIndex("html"));
                app.unReadNum = c.getInt(c.getColumnIndex("unread_num"));
                // An icon that is not loaded yet gets the default bitmap; a later reload picks up
                // the real one.
                app.iconBitmap = imageCache.get(app.iconUrl);
                apps.add(app);
            }
        } finally {
            c.close();
        }
        if (!withoutMore) {
            // The "more" item comes from the application object, so the application context must
            // be a LauncherApplication or this cast throws.
            apps.add(((LauncherApplication) context.getApplicationContext()).createMoreAppItem());
        }
        ArrayList<Poster> posters = new ArrayList<Poster>();
        c = context.getContentResolver().query(AppProviderContract.Posters.CONTENT_URI, null, null, null, null);
        try {
            while (c.moveToNext()) {
                Poster poster = new Poster();
                poster.id = c.getLong(c.getColumnIndex("poster_id"));
                poster.imageUrl = c.getString(c.getColumnIndex("poster_image_url"));
                poster.uri = c.getString(c.getColumnIndex("poster_uri"));
                posters.add(poster);
            }
        } finally {
            c.close();
        }
        // Iterates over a copy so a callback can remove itself or add another during delivery
        // without a ConcurrentModificationException.
        for (Callback callback : new ArrayList<Callback>(callbacks)) {
            callback.onLauncherLoaded(apps, posters);
        }
    }

    public static void clearLocalData(Context context) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(AppProviderContract.Apps.CONTENT_URI, null, null);
        resolver.delete(AppProviderContract.Posters.CONTENT_URI, null, null);
    }

    /** Stores the apps in order; the "more" item (no id) is not stored. */
    public static void saveLocalApps(Context context, ArrayList<AppInfo> apps) {
        ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
        for (AppInfo app : apps) {
            // Items with a negative id, such as the "more" item, are skipped. Example: A (id 3),
            // more (id -1), B (id 5) are stored as A with index_order 0 and B with 1, with no gap.
            if (app.id < 0) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("app_id", app.appId);
            values.put("title", app.title);
            values.put("icon_url", app.iconUrl);
            values.put("open_url", app.openUrl);
            values.put("html", app.html);
            values.put("unread_num", app.unReadNum);
            // rows.size() counts only stored items, so the order values run 0, 1, 2 and so on.
            values.put("index_order", rows.size());
            rows.add(values);
        }
        // The item's own _id is not written; the provider assigns a new one.
        context.getContentResolver().bulkInsert(AppProviderContract.Apps.CONTENT_URI, rows.toArray(new ContentValues[0]));
    }

    public static void saveLocalPoster(Context context, ArrayList<Poster> posters) {
        // Null means nothing to save; an empty list still calls bulkInsert with zero rows.
        if (posters == null) {
            return;
        }
        ContentValues[] rows = new ContentValues[posters.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new ContentValues();
            rows[i].put("poster_id", posters.get(i).id);
            rows[i].put("poster_image_url", posters.get(i).imageUrl);
            rows[i].put("poster_uri", posters.get(i).uri);
        }
        context.getContentResolver().bulkInsert(AppProviderContract.Posters.CONTENT_URI, rows);
    }
}

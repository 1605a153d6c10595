/*
 * Memory cache of icon bitmaps keyed by URL. get returns a cached icon, or on a miss starts a
 * background load through ImageLoader and returns the default image at once. The scaled icon shows
 * up on a later get, once the load has finished. Failed loads are not cached, so each later miss
 * tries again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

/** The launcher's app icons by URL; the default image until an icon has loaded. */
public class ImageCache {
    private final Context context;
    /**
     * LruCache's default sizeOf counts entries, so at most 64 icons are kept.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
    private Bitmap defaultImage;

    public ImageCache(Context context) {
        this.context = context;
    }

    public void setDefaultImage(int drawableRes) {
        // Example: 48 dp at density 3.0 gives a 144 px square, the same size ImageUtil.toIcon
        // scales loaded icons to.
        int size = (int) (ImageUtil.ICON_DP * context.getResources().getDisplayMetrics().density);
        Drawable drawable = context.getResources().getDrawable(drawableRes, null);
        defaultImage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(defaultImage));
    }

    public Bitmap get(final String url) {
        Bitmap bitmap = TextUtils.isEmpty(url) ? null : cache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        // Each miss for a URL whose load has not finished starts another load.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, ImageOptions.DEFAULT_OPTIONS, new ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // ImageLoader calls this on the main thread; the caller of get has already
                    // received the default image.
                    cache.put(url, ImageUtil.toIcon(loadedImage, context));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }
            });
        }
        // Until setDefaultImage has run, a miss returns null.
        return defaultImage;
    }

    public void clear() {
        cache.evictAll();
    }
}

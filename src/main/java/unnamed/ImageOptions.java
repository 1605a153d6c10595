/*
 * Carries the BitmapFactory options ImageLoader decodes with; DEFAULT_OPTIONS is one shared
 * instance with default settings.
 */
package unnamed;

import android.graphics.BitmapFactory;

/** How ImageLoader decodes an image. */
public class ImageOptions {
    public static final ImageOptions DEFAULT_OPTIONS = new ImageOptions(new BitmapFactory.Options());

    final BitmapFactory.Options decodingOptions;

    public ImageOptions(BitmapFactory.Options decodingOptions) {
        this.decodingOptions = decodingOptions;
    }
}

package unnamed;

import android.graphics.Bitmap;

/** The share panel of a screen. */
public interface ShareCallback {

    void share(String title, String openUrl, String showUrl, Bitmap image, String targetUrl);

    void share(String title, String openUrl, String showUrl, String targetUrl);

    void show();
}

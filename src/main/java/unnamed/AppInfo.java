package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;

/** An app on the launcher's home screen (a row of the favorites table). */
public class AppInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public long appId;
    public String title;
    public String iconUrl;
    public transient Bitmap iconBitmap;
    public String openUrl;
    public String html;
    public int unReadNum;
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtil {
    public static final int ICON_DP = 48;

    /** The bitmap scaled to the launcher's icon size (null stays null). */
    public static Bitmap toIcon(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        int size = (int) (ICON_DP * context.getResources().getDisplayMetrics().density);
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}

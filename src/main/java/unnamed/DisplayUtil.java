/*
 * Converts dp to pixels by the screen density: 48 dp at density 2.0 gives 96.0 px.
 */
package unnamed;

import android.content.Context;

public class DisplayUtil {

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

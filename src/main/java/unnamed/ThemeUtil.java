package unnamed;

import android.content.Context;

import com.belnevia.hmzz.R;

/** The app's theme: which home screen it uses (0 grid, 1 tabs, 2 slider) and its title bar background. */
public class ThemeUtil {

    public static int getThemeMode(Context context) {
        return context.getResources().getInteger(R.integer.theme_mode);
    }

    public static int getTitleBarBackground(Context context) {
        return R.color.title_bar_background;
    }
}

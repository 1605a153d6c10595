package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages; dismiss() takes the last one away (AuthHelper keeps a ToastHelper for that). */
public class ToastHelper {

    private static Toast toast;

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
        }
    }
}

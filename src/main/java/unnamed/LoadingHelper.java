package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.belnevia.hmzz.R;

/** The one "loading" dialog shown while the app waits (e.g. during sign-in). */
public class LoadingHelper {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

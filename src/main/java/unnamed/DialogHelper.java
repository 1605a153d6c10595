package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {

    /** The app's alert dialogs: title, message and two buttons. */
    public static class DialogBuilder extends AlertDialog.Builder {

        public DialogBuilder(Context context) {
            super(context);
        }
    }
}

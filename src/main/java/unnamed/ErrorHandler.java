/*
 * Passes exceptions to the injected ExceptionHandlerChain. Anything the chain does not handle is
 * logged and shown as a toast.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.belnevia.msc.core.ex.AppException;
import com.belnevia.msc.core.ex.ExceptionHandlerChain;
import com.belnevia.sdk.model.guice.GuiceLoader;

/** Hands errors to the app's ExceptionHandlerChain (server errors by their code); reports what no handler takes. */
public class ErrorHandler {

    public static void handle(Context context, Exception ex) {
        handle(context, ex, null);
    }

    public static void handle(Context context, Exception ex, String message) {
        if (ex instanceof ServiceException) {
            // A ServiceException becomes an AppException with the same code, so handlers that
            // match on the code can take it.
            ex = new AppException(((ServiceException) ex).getCode(), ex.getMessage());
        }
        if (!GuiceLoader.getInjector().getInstance(ExceptionHandlerChain.class).handle(ex, null)) {
            Log.e("ErrorHandler", String.valueOf(message), ex);
            // A blank message falls back to the exception's localized message; String.valueOf
            // turns a null message into "null".
            ToastHelper.show(context, StringUtil.isBlank(message) ? String.valueOf(ex.getLocalizedMessage()) : message);
        }
    }
}

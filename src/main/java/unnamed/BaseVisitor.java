package unnamed;

import android.content.Context;
import android.content.Intent;

/** The user as the launcher sees him: guest or signed in. */
public abstract class BaseVisitor {

    public abstract boolean isGuest();

    public abstract void login(Context context);

    /** True when a guest was sent to sign in first (the URI is opened after). */
    public abstract boolean checkVisitor(Context context, String openUrl);

    /** Adds what the opened screen needs to know about the user. */
    public abstract void pickIntent(Context context, Intent intent);

    public abstract void share(ShareCallback share, String title, String openUrl, String showUrl, String targetUrl);
}

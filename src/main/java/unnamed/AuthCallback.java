/*
 * The stages a sign-in flow reports: start, success with the account and the URI to open, or
 * failure.
 */
package unnamed;

import android.content.Context;

/**
 * 登录回调.
 */
public interface AuthCallback {

    void onLoginStart(Context context);

    void onLoginSuccess(Context context, String name, String value, boolean isNewUser, String uri);

    void onLoginError(Exception e);
}

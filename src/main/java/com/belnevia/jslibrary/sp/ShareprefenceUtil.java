/*
 * Stores cookie strings and a role id in the app-private preferences file named jslibrary; each
 * getter returns an empty string when nothing has been saved.
 */
package com.belnevia.jslibrary.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ShareprefenceUtil {

    private static final String NAME = "jslibrary";
    private static final String SERVER_LOGIN_COOKIES = "server_login_cookies";
    private static final String WEBVIEW_COOKIES = "webview_cookies";
    private static final String USER_ROLEID = "user_roleid";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Saves the cookies of the server session, joined with "##". */
    public static void setServerLoginCookies(Context context, String[] cookies) {
        // For example {"a=1", "b=2"} is saved as a=1##b=2; commit writes synchronously on the
        // calling thread, and its success flag is ignored.
        getPreferences(context).edit().putString(SERVER_LOGIN_COOKIES, TextUtils.join("##", cookies)).commit();
    }

    public static String getServerLoginCookies(Context context) {
        return getPreferences(context).getString(SERVER_LOGIN_COOKIES, "");
    }

    public static void setWebViewCookies(Context context, String cookies) {
        getPreferences(context).edit().putString(WEBVIEW_COOKIES, cookies).commit();
    }

    /**
     * HttpTask sends this value as the Cookie header whenever it is not empty.
     */
    public static String getWebViewCookies(Context context) {
        return getPreferences(context).getString(WEBVIEW_COOKIES, "");
    }

    public static String getUserRoleid(Context context) {
        return getPreferences(context).getString(USER_ROLEID, "");
    }
}

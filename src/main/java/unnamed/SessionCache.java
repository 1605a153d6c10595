/*
 * Singleton whose clear() empties the stored server login cookies and WebView cookies in
 * preferences and drops every cookie held by the WebView's CookieManager.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

import com.belnevia.jslibrary.sp.ShareprefenceUtil;

/**
 * 会话在本地的缓存: hybrid 网页保存的服务器会话 cookie 及 WebView 的 cookie.
 */
public final class SessionCache {

    private static final SessionCache instance = new SessionCache();

    public static SessionCache getInstance() {
        return instance;
    }

    public void clear(Context context) {
        ShareprefenceUtil.setServerLoginCookies(context, new String[0]);
        ShareprefenceUtil.setWebViewCookies(context, "");
        // With a null callback, nothing waits for or reports the end of the removal.
        CookieManager.getInstance().removeAllCookies(null);
    }
}

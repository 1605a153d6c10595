/*
 * Signs in through a WebView. setupView inflates the strategy's layout, finds the WebView and
 * loads the login URL or the logout URL depending on saved state. In login mode it watches each
 * page start for a URL containing "ticket=" and sends the text after it to helper.login as the
 * credential's name and value. clearCookies removes the WebView's session cookies using the
 * context stored by setupView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.hmzz.R;

public class Ids5AuthStrategy extends AuthStrategy {

    /**
     * Protected so that subclasses can set another type; it is stamped on every credential built
     * here.
     */
    protected IdentityType identityType = IdentityType.IDS5;

    private WebView mWebView;
    /**
     * Either "EXTRA_DATA_LOGIN" or another value; only login mode reacts to page starts.
     */
    private String dataType;
    private String loginUrl;
    private String logoutUrl;

    public Ids5AuthStrategy(AuthHelper helper, int contentLayout, String loginUrl, String logoutUrl) {
        super(helper, contentLayout);
        this.loginUrl = loginUrl;
        this.logoutUrl = logoutUrl;
    }

    @Override
    public IdentityType getIdentityType() {
        return identityType;
    }

    @Override
    public void setupView(Context context, Bundle savedInstanceState, ViewGroup rootView) {
        super.setupView(context, savedInstanceState, rootView);

        // Inflated without a parent and then added, so the root view owns the layout.
        View view = LayoutInflater.from(context).inflate(getContentLayout(), null);
        rootView.addView(view);

        mWebView = (WebView) view.findViewById(R.id.identity_webview);

        // A missing or blank "EXTRA_DATA" value falls back to login mode; any other non-login
        // value loads the logout URL.
        if (savedInstanceState != null) {
            dataType = savedInstanceState.getString("EXTRA_DATA");
        } else {
            dataType = "EXTRA_DATA_LOGIN";
        }

        if (StringUtil.isBlank(dataType)) {
            dataType = "EXTRA_DATA_LOGIN";
        }

        if ("EXTRA_DATA_LOGIN".equals(dataType)) {
            mWebView.loadUrl(loginUrl);
        } else {
            mWebView.loadUrl(logoutUrl);
        }

        Log.d("IDSIdentity", "loginUrl " + loginUrl);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("IDSIdentity", "onPageFinished " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("IDSIdentity", "onPageStarted " + url);
                if ("EXTRA_DATA_LOGIN".equals(dataType)) {
                    // Example: a redirect ending in "?ticket=ST-1" gives "ST-1". Only the piece
                    // right after the first "ticket=" is used, and any later query text stays
                    // attached to it.
                    if (url != null && url.contains("ticket=")) {
                        String[] splitTxt = url.split("ticket=");
                        String code = splitTxt[1];

                        AuthCredential credential = new AuthCredential();
                        credential.setName(code);
                        credential.setValue(code);
                        credential.setType(identityType);
                        // Passes the strategy's stored context, and the result goes to the
                        // callback AuthHelper kept from startLoginActivity.
                        helper.login(Ids5AuthStrategy.this.context, credential);
                    }
                } else if ("EXTRA_DATA_LOGOUT".equals(dataType)) {
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public void clearCookies() {
        try {
            // CookieSyncManager.getInstance throws unless createInstance has been called, so the
            // order matters. Errors are logged, not thrown.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
        } catch (Exception e) {
            Log.e("IDSIdentity", "clearWebViewCookie e--> " + e.getMessage());
            e.printStackTrace();
        }
    }
}

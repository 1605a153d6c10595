/*
 * Signs a user in through OAuth 1.0 with the Signpost library, as one AuthStrategy. setupView
 * inflates the content layout into the root view and hooks the WebView so that a navigation to the
 * callback URI is caught. It also fetches a request token through AsyncExecutor and loads the
 * returned authorize URL in that WebView. When the provider redirects to the callback with a
 * verifier, retrieveAccessToken trades it for the access token and secret, which become an OAUTH
 * AuthCredential handed to helper.login. The consumer and provider fields carry the token state
 * between these two steps, so setupView has to run before a callback can be handled.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.hmzz.R;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

/**
 * OAuth 1.0 登录: 请求令牌, 网页授权, 换取访问令牌后以访问令牌登录.
 */
public class OAuthStrategy extends AuthStrategy {

    private static final String TAG = "OAuthIdentity";

    /**
     * Custom-scheme URI sent to the provider as the callback; any WebView URL starting with it is
     * treated as the end of authorization.
     */
    private static final String CALLBACK = "identity://oauth";

    private final OAuthConsumer consumer;
    private final OAuthProvider provider;

    private WebView mWebView;

    public OAuthStrategy(AuthHelper helper, int contentLayout, String oauthKey, String oauthSecret,
            String oauthRequestToken, String oauthAccessToken, String oauthAuthorize) {
        super(helper, contentLayout);
        consumer = new DefaultOAuthConsumer(oauthKey, oauthSecret);
        provider = new DefaultOAuthProvider(oauthRequestToken, oauthAccessToken, oauthAuthorize);
    }

    @Override
    public IdentityType getIdentityType() {
        return IdentityType.OAUTH;
    }

    @Override
    public void setupView(Context context, Bundle savedInstanceState, ViewGroup rootView) {
        super.setupView(context, savedInstanceState, rootView);

        View view = LayoutInflater.from(context).inflate(getContentLayout(), null);
        rootView.addView(view);

        mWebView = (WebView) view.findViewById(R.id.identity_webview);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from trying to load the custom scheme; every
                // other URL returns false and loads normally.
                if (url.startsWith(CALLBACK)) {
                    retrieveAccessToken(Uri.parse(url).getQueryParameter(OAuth.OAUTH_VERIFIER));
                    return true;
                }
                return false;
            }
        });

        AsyncExecutor.execute(new AsyncCall<String>() {

            @Override
            public String call() throws Exception {
                // Signpost keeps the request token inside the consumer and returns the
                // authorization URL, which onComplete loads.
                return provider.retrieveRequestToken(consumer, CALLBACK);
            }

            @Override
            public void onComplete(String authorizeUrl) {
                Log.d(TAG, "authorize " + authorizeUrl);
                mWebView.loadUrl(authorizeUrl);
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "request token failed", e);
                helper.loginError(e);
            }
        });
    }

    private void retrieveAccessToken(final String verifier) {
        AsyncExecutor.execute(new AsyncCall<String>() {

            @Override
            public String call() throws Exception {
                // Works only with the request token the consumer kept from setupView; afterwards
                // the consumer holds the access token and its secret.
                provider.retrieveAccessToken(consumer, verifier);
                return consumer.getToken();
            }

            @Override
            public void onComplete(String token) {
                AuthCredential credential = new AuthCredential();
                // The access token travels as the credential's name and the token secret as its
                // value.
                credential.setName(token);
                credential.setValue(consumer.getTokenSecret());
                credential.setType(IdentityType.OAUTH);
                helper.login(context, credential);
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "access token failed", e);
                helper.loginError(e);
            }
        });
    }

    @Override
    public void clearCookies() {
        // Removes the session cookies held by WebView's CookieManager; the null argument means no
        // completion callback is wanted.
        CookieManager.getInstance().removeSessionCookies(null);
    }
}

/*
 * Sets up sign-in from Identity attributes in the context's theme. If enableIdentity is true, it
 * picks one AuthStrategy from the manifest "login" meta-data value and gives it the auth package
 * and version. A sign-in runs like this: startLoginActivity stores the callback and opens
 * LoginActivity. A strategy then calls login or loginError, which report through that stored
 * callback. loginWithCredential runs session.login on AsyncExecutor. The static strategy is shared
 * by every instance; when its isAuth flag is set, the outcome is broadcast as a token instead of
 * going to the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import com.google.inject.Inject;
import com.belnevia.hmzz.R;
import com.belnevia.identity.view.LoginActivity;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.guice.GuiceLoader;

/**
 * 认证工具类.
 */
public final class AuthHelper {

    private static final String TAG = "AuthHelper";

    /**
     * Key under which loginWithUsername passes the application's username to LoginActivity.
     */
    private static final String EXTRA_USERNAME = "EXTRA_USERNAME";

    private String authPackageName;
    private int supportVersionCode;
    /**
     * Read as an int attribute, -1 when absent, and passed unchanged to every session.login call.
     */
    private long ttl;
    /**
     * Only read by putAuthExtras, which forwards it on outgoing intents.
     */
    private boolean showBack;

    private static AuthHelper instance;
    /**
     * Static and rewritten by every constructor run; while it is false, getInstance builds a fresh
     * instance on each call.
     */
    private static boolean ENABLE_IDENTITY = false;
    /**
     * Static, so all instances share it. It is only assigned inside a matching branch, so a
     * construction whose login type matches none (for example "auth") keeps the earlier value, or
     * null if none was set.
     */
    private static AuthStrategy strategy;
    /**
     * Handed to onLoginSuccess as its last argument after a callback-path login.
     */
    private String uri;

    @Inject
    private AbsApplication application;

    @Inject
    private Session session;

    /**
     * Replaced on each startLoginActivity call; login and loginError use whatever was stored last.
     */
    private AuthCallback callback;

    private final ToastHelper toastHelper = new ToastHelper();

    private AuthHelper(Context context) {
        // Injection must run first so application and session are set before any method uses them.
        GuiceLoader.inject(this);
        // Passing a null AttributeSet makes the values come from the theme item named by
        // identityProperty. The array is recycled at the end in both the enabled and disabled
        // cases.
        TypedArray array = context.obtainStyledAttributes(null,
                R.styleable.Identity, R.attr.identityProperty, 0);
        ENABLE_IDENTITY = array.getBoolean(R.styleable.Identity_enableIdentity, false);
        Log.v(TAG, "enableAttibute:" + ENABLE_IDENTITY);
        if (ENABLE_IDENTITY) {
            authPackageName = array.getString(R.styleable.Identity_authPackage);
            supportVersionCode = array.getInt(R.styleable.Identity_supoortVersionCode, 0);
            ttl = array.getInt(R.styleable.Identity_ttl, -1);
            int normalLayoutId = array.getResourceId(R.styleable.Identity_normalLayout, 0);
            int ids5LayoutId = array.getResourceId(R.styleable.Identity_ids5Layout, 0);
            showBack = array.getBoolean(R.styleable.Identity_showBack, false);
            String ids5Login = array.getString(R.styleable.Identity_ids5Login);
            String ids5Logout = array.getString(R.styleable.Identity_ids5Logout);
            // The login type comes from manifest meta-data under "login", not from the styled
            // attributes.
            String indentyType = MetaDataReader.getMetaString(context, "login");

            String oauthKey = array.getString(R.styleable.Identity_oauthKey);
            String oauthSecret = array.getString(R.styleable.Identity_oauthSecret);
            String oauthRequestToken = array.getString(R.styleable.Identity_oauthRequestToken);
            String oauthAccessToken = array.getString(R.styleable.Identity_oauthAccessToken);
            String oauthAuthorize = array.getString(R.styleable.Identity_oauthAuthorize);

            Log.v(TAG, "authPackageName:" + authPackageName);
            Log.v(TAG, "ttl:" + ttl);
            Log.v(TAG, "indentyType:" + indentyType);
            Log.v(TAG, "normalLayout:" + normalLayoutId);
            Log.v(TAG, "ids5Layout:" + ids5LayoutId);

            // Example: a meta value of "ids5" builds Ids5AuthStrategy with the ids5 layout and
            // both URLs. "ids", "username" and "cas" use the normal layout, and "oauth" reuses the
            // ids5 layout.
            if ("username".equals(indentyType)) {
                strategy = new UsernameAuthStrategy(this, normalLayoutId);
            } else if ("ids5".equals(indentyType)) {
                strategy = new Ids5AuthStrategy(this, ids5LayoutId, ids5Login, ids5Logout);
            } else if ("ids".equals(indentyType)) {
                strategy = new IdsAuthStrategy(this, normalLayoutId);
            } else if ("oauth".equals(indentyType)) {
                strategy = new OAuthStrategy(this, ids5LayoutId, oauthKey, oauthSecret, oauthRequestToken,
                        oauthAccessToken, oauthAuthorize);
            } else if ("auth".equals(indentyType)) {
            } else if ("cas".equals(indentyType)) {
                strategy = new CasAuthStrategy(this, normalLayoutId);
            }
            // Only a strategy assigned or kept from before gets the package and version; a null
            // strategy is skipped.
            if (null != strategy) {
                strategy.setAuthPackage(authPackageName);
                strategy.setAuthVersion(supportVersionCode);
            }
        }

        array.recycle();
    }

    public synchronized static AuthHelper getInstance(Context context) {
        // Synchronized so that two threads cannot both build the singleton.
        if (null == instance || !ENABLE_IDENTITY) {
            instance = new AuthHelper(context);
        }
        return instance;
    }

    public final void setUri(String mUri) {
        this.uri = mUri;
    }

    public final void loginWithUsername(Context context, AuthCallback callback) {
        Bundle extras = new Bundle();
        // The username comes from the injected application, so a previously used name can prefill
        // the login screen.
        Log.v(TAG, "username:" + application.getUsername());
        extras.putString(EXTRA_USERNAME, application.getUsername());
        startLoginActivity(context, extras, callback);
    }

    public final void startLoginActivity(Context context, Bundle extras, AuthCallback callback) {
        // Stored here so that later login or loginError calls from a strategy reach this caller.
        this.callback = callback;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            // Context is not instance of activity, need flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Uses the stored callback, so it only reports to someone if startLoginActivity ran earlier.
     */
    public final void login(Context context, AuthCredential credential) {
        loginWithCredential(context, credential, callback);
    }

    /** Tells the sign-in's callback that a strategy could not get a credential. */
    public final void loginError(Exception e) {
        if (null != callback) {
            callback.onLoginError(e);
        }
    }

    public final void loginWithCredential(final Context context, final AuthCredential credential,
            final AuthCallback callback) {
        // The strategy flag chooses the path: when unset, results go to the callback and
        // LoginActivity closes; when set, the token is broadcast to the auth package.
        if (!strategy.isAuth()) {
            if (null != callback) {
                callback.onLoginStart(context);
            }

            // old oser
            final OUser preOUser = session.getUser();

            AsyncExecutor.execute(new AsyncCall<String>() {

                @Override
                public String call() throws Exception {
                    return session.login(credential, ttl);
                }

                @Override
                public void onComplete(String result) {
                    if (null != callback) {
                        OUser user = session.getUser();
                        // The fourth argument is true when there was no previous user or the ids
                        // differ. Example: previous id "a" and new id "b" gives true; the same id
                        // twice gives false.
                        callback.onLoginSuccess(context, credential.getName(), credential.getValue(),
                                null == preOUser || !preOUser.getId().equals(user.getId()), uri);
                    }
                    // Closes LoginActivity when the strategy's context is one.
                    strategy.finish();
                }

                @Override
                public void onError(Exception e) {
                    if (null != callback) {
                        callback.onLoginError(e);
                    }
                    // Drops WebView cookies so that a retry starts without the failed session's
                    // cookies.
                    strategy.clearCookies();
                }

            });
        } else {
            // The auth path reports through broadcastAuthToken, which also clears the flag and
            // finishes the activity. A failure broadcasts null.
            AsyncExecutor.execute(new AsyncCall<OUser>() {

                @Override
                public OUser call() throws Exception {
                    session.login(credential, ttl);
                    return session.getUser();
                }

                @Override
                public void onComplete(OUser result) {
                    // The token is read from the session after login; the OUser returned by call
                    // is not used.
                    strategy.broadcastAuthToken(session.getToken());
                }

                @Override
                public void onError(Exception e) {
                    strategy.broadcastAuthToken(null);
                    strategy.clearCookies();
                }
            });
        }
    }

    public final void logout(final LogoutCallback logoutCallback) {
        // The start notice runs on the calling thread before the background logout begins.
        if (null != logoutCallback) {
            logoutCallback.onLogoutStart();
        }
        AsyncExecutor.execute(new AsyncCall<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                return session.logout();
            }

            @Override
            public void onComplete(Boolean result) {
                // The boolean from session.logout is not checked; any completion without an
                // exception counts as success.
                if (null != logoutCallback) {
                    logoutCallback.onLogoutSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                if (null != logoutCallback) {
                    logoutCallback.onLogoutError(e);
                }
            }
        });
    }

    public final void putAuthExtras(Intent intent) {
        // A null intent is ignored. Otherwise it carries the session token, showBack and the
        // session signature under fixed keys.
        if (null != intent) {
            intent.putExtra("scc_st", this.getToken());
            intent.putExtra("com.belnevia.sso.SHOW_BACK", showBack);
            intent.putExtra("m_sign", session.getSignature());
        }
    }

    // ////////////////////////////////////////////////
    // ///////////////// Session //////////////////////
    // ////////////////////////////////////////////////

    public boolean isLoggedOut() {
        return !session.isLogin();
    }

    public String getToken() {
        return session.getToken();
    }

    public OUser getUser() {
        return session.getUser();
    }

    public void getAsyncUser(UserCallback<OUser> asyncUserCallback) {
        session.getAsyncUser(asyncUserCallback);
    }
    
    // ///////////////////////////////////////////////
    // ///////////////// Validate /////////////////////
    // ////////////////////////////////////////////////
    public void validateLogin(final Context context) {
        // Does nothing when logged out. Otherwise it shows a toast with the strategy's validate
        // message, waits 2 s in the background, then broadcasts the current token.
        if (!isLoggedOut()) {
            toastHelper.show(context, context.getString(R.string.identity_validate,
                    strategy.getValidateMessage()));

            AsyncExecutor.execute(new AsyncCall<String>() {

                @Override
                public String call() throws Exception {
                    // Keeps the toast up for at least two seconds before the token is broadcast
                    // and the toast is dismissed.
                    Thread.sleep(2000);
                    return session.getToken();
                }

                @Override
                public void onComplete(String token) {
                    toastHelper.dismiss();
                    strategy.broadcastAuthToken(token);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    toastHelper.dismiss();
                    // The failure is broadcast as a null token, so the receiving package still
                    // gets an answer.
                    strategy.broadcastAuthToken(null);
                }
            });
        }
    }

    
    public AuthStrategy getStrategy() {
        return strategy;
    }

}

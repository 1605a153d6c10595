/*
 * Base class for login strategies. It holds the layout id, auth package, version, validate message
 * and an authenticated flag that AuthHelper reads to choose between the callback path and the
 * broadcast path. setupView stores the context, so it must run before broadcastAuthToken,
 * clearCookies or finish.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.belnevia.identity.view.LoginActivity;

public abstract class AuthStrategy {

    private int contentLayout;
    private String authPackage;

    /**
     * Starts false, is set through setAuth and is reset by every broadcastAuthToken.
     */
    private boolean authenticated = false;

    private String validateMessage;

    protected AuthHelper helper;
    protected Context context;

    private int authVersion;

    public AuthStrategy(AuthHelper helper, int contentLayout) {
        this.helper = helper;
        this.contentLayout = contentLayout;
    }

    public int getContentLayout() {
        return contentLayout;
    }

    public void setupView(Context context, Bundle savedInstanceState, ViewGroup rootView) {
        this.context = context;
    }

    public void setAuthVersion(int authVersion) {
        this.authVersion = authVersion;
    }

    public abstract IdentityType getIdentityType();

    public String getAuthPackage() {
        return authPackage;
    }

    public void setAuthPackage(String authPackage) {
        this.authPackage = authPackage;
    }

    public String getValidateMessage() {
        return validateMessage;
    }

    public void setValidateMessage(String validateMessage) {
        this.validateMessage = validateMessage;
    }

    // ///////////////////////////////////////////////
    // ////////////////// Auth Token //////////////////
    // ////////////////////////////////////////////////
    public void broadcastAuthToken(String token) {
        // The broadcast goes out only when an auth package is set, and setPackage limits it to
        // that package. The flag reset and finish run in either case.
        String authPackage = getAuthPackage();
        if (!TextUtils.isEmpty(authPackage)) {
            Intent intent = new Intent("com.belnevia.sso.AUTH");
            intent.putExtra("scc_st", token);
            intent.setPackage(authPackage);
            context.sendBroadcast(intent);
        }

        authenticated = false;
        finish();
    }

    public boolean isAuth() {
        return authenticated;
    }

    public void setAuth(boolean isAuth) {
        authenticated = isAuth;
    }

    public abstract void clearCookies();

    public void finish() {
        // Only a LoginActivity context is closed; any other context is left as is.
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).finish();
        }
    }

}

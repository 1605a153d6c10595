/*
 * Keeps the sign-in state for the process (token, logout flag, last username, password and
 * identity type) and counts logins and app launches in the "app_statistics" preferences.
 * recordLogin holds the credentials in memory and adds one to a "login.<username>" counter.
 * onSessionExpired later uses those credentials to sign in again through AuthHelper. The session
 * counts as active if this object is not logged out or any registered listener still reports a
 * token. Only the counters are persisted; the token and credentials exist in memory only.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用统计: 登录与应用打开次数, 当前令牌; 会话过期时以记录的账号重新登录.
 */
public final class AppStatistics {

    /**
     * 提供登录状态的应用.
     */
    public interface AppStatisticsListener {

        String getAuthToken();

        boolean isAuthenticated();
    }

    private static AppStatistics instance;

    private final SharedPreferences preferences;
    private final List<AppStatisticsListener> listeners = new ArrayList<AppStatisticsListener>();

    private String token;
    private boolean loggedOut = true;
    private String username;
    private String password;
    private int identityType;

    private AppStatistics(Context context) {
        // The application context is taken so the process-wide instance does not keep a caller's
        // activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("app_statistics", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first callers cannot create two instances; the context passed by later
     * callers is ignored.
     */
    public static synchronized AppStatistics getInstance(Context context) {
        if (null == instance) {
            instance = new AppStatistics(context);
        }
        return instance;
    }

    public void addListener(AppStatisticsListener listener) {
        // Adding the same listener twice is ignored, so it is asked only once per expiry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public void recordLogin(String username, String password, int identityType) {
        this.username = username;
        this.password = password;
        this.identityType = identityType;
        count("login." + username);
    }

    public void recordLaunch(Context context, String openUrl) {
        count("launch." + openUrl);
    }

    public void logout() {
        token = null;
        loggedOut = true;
        username = null;
        password = null;
    }

    public void onSessionExpired(Context context) {
        // Example: loggedOut is true but one listener returns a non-null token, so signedIn
        // becomes true and a re-login follows if a username is recorded.
        boolean signedIn = !loggedOut;
        for (AppStatisticsListener listener : listeners) {
            signedIn |= null != listener.getAuthToken();
        }
        // The expired token is dropped before the re-login starts, and the re-login passes a null
        // callback, so its outcome is not reported here.
        token = null;
        loggedOut = true;
        // After logout(), or with no recordLogin so far, username is null and no re-login happens.
        if (signedIn && null != username) {
            AuthCredential credential = new AuthCredential();
            credential.setName(username);
            credential.setValue(password);
            credential.setType(IdentityType.findByValue(identityType));
            AuthHelper.getInstance(context).loginWithCredential(context, credential, null);
        }
    }

    private void count(String key) {
        // A missing key reads as 0, so the first count stores 1; apply() writes to disk
        // asynchronously.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}

/*
 * Runs the app's sign-in paths against the stub server through AuthHelper: the username form in
 * LoginActivity, its IDS and CAS variants, the web-based IDS5 and OAuth flows, and profile
 * completion. It also covers logout, the cloud token check over EventBus, the token broadcast and
 * auth extras, session renewal, and the ordering of two calls on the shared HTTP client.
 * AuthHelper is a singleton whose strategy follows the login meta-data, so helperFor rewrites that
 * value and drops the instance before each flow. setUp also empties the shared cookie store so no
 * earlier session carries over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;
import android.widget.EditText;

import com.belnevia.hmzz.R;
import com.belnevia.identity.view.LoginActivity;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.msc.core.Session;
import com.belnevia.scc.android.sdk.client.HttpClientFactory;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.wisedu.activity.login.ConsummateMsgActivity;
import com.belnevia.providers.downloads.ui.DownloadList;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SessionStub;
import testsupport.AppTest;

/** Sign-in, sign-out and the cloud authorisation against the stub server. */
public class AuthTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        server();
        ((DefaultHttpClient) HttpClientFactory.getSyncHttpClient().getHttpClient()).getCookieStore().clear();
        helperFor("username");
    }

    private static AuthHelper helperFor(String login) throws Exception {
        // Order matters: the meta-data is written first, then the singleton is cleared by
        // reflection, so the next getInstance builds a helper that reads the new login type.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("login", login);
        Field instance = AuthHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return AuthHelper.getInstance(screen());
    }

    /** A context with the app's theme, as the screens that start the sign-in have. */
    private static Context screen() {
        return new ContextThemeWrapper(app(), R.style.AppTheme);
    }

    private static LoginActivity openLogin(String username) {
        // The stored user name is expected to prefill the form; loginWithUsername must start
        // LoginActivity, whose recorded intent builds the screen.
        app().getPreferences().setString("smcp_user_name_key", username);
        AuthHelper.getInstance(screen()).loginWithUsername(screen(), app().getLoginListener());
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void signIn(LoginActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.identity_password)).setText(password);
        activity.findViewById(R.id.identity_login).performClick();
    }

    /** Where a web sign-in page sends the browser. */
    private static String redirect(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed so the Location header can be read; it is null when the page
        // does not redirect.
        connection.setInstanceFollowRedirects(false);
        return connection.getHeaderField("Location");
    }

    @Test
    public void rightPasswordSignsInAndOpensThePendingUri() {
        AuthHelper helper = AuthHelper.getInstance(app());
        // A URI set before sign-in is opened once sign-in succeeds; here it leads to the download
        // list.
        helper.setUri("scc://launcher/download");
        LoginActivity activity = openLogin("alice");
        assertEquals("alice", ((EditText) activity.findViewById(R.id.identity_username)).getText().toString());
        signIn(activity, "alice123");
        // The progress dialog shows while the request runs and is gone once the screen finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(activity::isFinishing);
        assertEquals("Alice", helper.getUser().getNickname());
        assertEquals(helper.getToken(), app().getToken());
        assertNotNull(app().getSignUser());
        assertEquals("20140001", app().getIdsNo());
        assertEquals("alice123", app().getPassword());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(DownloadList.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // One more second of looping checks that nothing signs the user out straight after
        // sign-in.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(helper.isLoggedOut());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        LoginActivity activity = openLogin("alice");
        signIn(activity, "wrong");
        // A wrong password shows the server's error text as a toast and leaves the form open with
        // the user signed out.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AuthHelper.getInstance(app()).isLoggedOut());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void incompleteUserCompletesTheProfile() {
        LoginActivity activity = openLogin("bob");
        signIn(activity, "bob123");
        waitFor(activity::isFinishing);
        // bob's profile is incomplete, so the password travels to the completion screen and is
        // stored only after the profile is submitted.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(ConsummateMsgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bob123", intent.getStringExtra("smcp_user_password_key"));
        assertEquals("", app().getPassword());

        ConsummateMsgActivity consummate = Robolectric.buildActivity(ConsummateMsgActivity.class, intent).setup().get();
        ((EditText) consummate.findViewById(R.id.consummate_nickname)).setText("Bob");
        consummate.findViewById(R.id.consummate_male).performClick();
        consummate.findViewById(R.id.consummate_submit).performClick();
        waitFor(consummate::isFinishing);
        assertEquals("bob123", app().getPassword());
    }

    @Test
    public void idsAndCasUseTheFormWithTheirType() throws Exception {
        // Each pass rebuilds the helper for the lowercase type name, so the second pass does not
        // reuse the first pass's strategy.
        for (IdentityType type : new IdentityType[] {IdentityType.IDS, IdentityType.CAS}) {
            AuthHelper helper = helperFor(type.name().toLowerCase());
            LoginActivity activity = openLogin("alice");
            signIn(activity, "alice123");
            waitFor(activity::isFinishing);
            assertEquals(type, helper.getStrategy().getIdentityType());
            assertFalse(helper.isLoggedOut());
        }
    }

    @Test
    public void ids5SignsInWithTheTicket() throws Exception {
        AuthHelper helper = helperFor("ids5");
        LoginActivity activity = openLogin("alice");
        WebView web = activity.findViewById(R.id.identity_webview);
        // The web view loaded the IDS5 sign-in page; its redirect target is fetched directly and
        // fed to onPageStarted as if the browser had navigated there, which completes sign-in.
        String back = redirect(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
        waitFor(activity::isFinishing);
        assertEquals(IdentityType.IDS5, helper.getStrategy().getIdentityType());
        assertEquals("20140001", helper.getUser().getIdsNo());
    }

    @Test
    public void oauthSignsInWithTheAccessToken() throws Exception {
        AuthHelper helper = helperFor("oauth");
        LoginActivity activity = openLogin("alice");
        WebView web = activity.findViewById(R.id.identity_webview);
        // The OAuth page loads asynchronously, so the test waits for a URL before following its
        // redirect.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String back = redirect(shadowOf(web).getLastLoadedUrl());
        // The client must claim the callback URL by returning true from shouldOverrideUrlLoading.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        waitFor(activity::isFinishing);
        assertEquals(IdentityType.OAUTH, helper.getStrategy().getIdentityType());
        assertFalse(helper.isLoggedOut());
    }

    @Test
    public void logoutSignsOutAndClearsTheApp() {
        signInAlice();
        assertTrue(app().isAuthenticated());
        // Counting stub sessions shows that the cloud token check opens one and the final app
        // logout closes it.
        int cloudSessions = SessionStub.SESSIONS.size();
        EventBus.getDefault().post(new CloudEvent("cloud.token.check", null, null, null, null));
        waitFor(() -> SessionStub.SESSIONS.size() == cloudSessions + 1);
        app().getPreferences().setString("smcp_user_password_key", "alice123");
        final List<String> calls = new ArrayList<String>();
        AuthHelper.getInstance(app()).logout(new LogoutCallback() {
            public void onLogoutStart() { calls.add("start"); }
            public void onLogoutSuccess() { calls.add("success"); }
            public void onLogoutError(Exception e) { calls.add("error"); }
        });
        waitFor(() -> calls.contains("success"));
        // onLogoutStart comes before onLogoutSuccess.
        assertEquals("start", calls.get(0));
        assertTrue(AuthHelper.getInstance(app()).isLoggedOut());
        assertFalse(app().isAuthenticated());

        // app().logout then clears the stored password and the saved server cookies, and leaves
        // the msc Session invalid.
        ShareprefenceUtil.setServerLoginCookies(app(), new String[] {"SID=1"});
        app().logout();
        assertEquals("", app().getPassword());
        assertEquals("", ShareprefenceUtil.getServerLoginCookies(app()));
        assertFalse(GuiceLoader.getInjector().getInstance(Session.class).isSessionValid());
        waitFor(() -> SessionStub.SESSIONS.size() == cloudSessions);
    }

    @Test
    public void validateLoginBroadcastsTheTokenAndExtrasCarryIt() {
        AuthHelper helper = AuthHelper.getInstance(app());
        LoginActivity activity = openLogin("alice");
        signIn(activity, "alice123");
        waitFor(activity::isFinishing);
        helper.validateLogin(app());
        // validateLogin toasts the user name, then broadcasts the token to the com.belnevia.sso
        // package.
        assertEquals("正在验证 alice 的身份…", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnevia.sso.AUTH".equals(i.getAction())
                        && helper.getToken().equals(i.getStringExtra("scc_st"))
                        && "com.belnevia.sso".equals(i.getPackage())));

        Intent intent = new Intent();
        // putAuthExtras copies the token and the sign user into scc_st and m_sign.
        helper.putAuthExtras(intent);
        assertEquals(helper.getToken(), intent.getStringExtra("scc_st"));
        assertEquals(app().getSignUser(), intent.getStringExtra("m_sign"));

        final List<Long> ids = new ArrayList<Long>();
        helper.getAsyncUser(new UserCallback<com.belnevia.scc.api.open.identity.OUser>() {
            // The async fetch is expected to report the stub user's id 1001.
            public void onComplete(com.belnevia.scc.api.open.identity.OUser user) { ids.add(user.getId()); }
            public void onError(Exception e) { }
        });
        waitFor(() -> ids.contains(1001L));
    }

    @Test
    public void asyncUserFetchAndTerminalRegistrationTakeTurnsOnTheClient() throws Exception {
        com.belnevia.scc.android.sdk.client.Session session =
                GuiceLoader.getInjector().getInstance(com.belnevia.scc.android.sdk.client.Session.class);
        session.login(alice(), -1L);
        // held signals that getUser reached the interceptor; reply keeps that request blocked
        // until it is released.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch reply = new CountDownLatch(1);
        List<Long> owed = new CopyOnWriteArrayList<Long>(); // getUser replies owed when registerTerminal is sent
        // Runs on the thread sending each request: registerTerminal records reply's count at that
        // moment, 1 while getUser is still held and 0 once released, and getUser blocks until
        // reply is released.
        HttpRequestInterceptor hold = (request, context) -> {
            String call = EntityUtils.toString(((HttpEntityEnclosingRequest) request).getEntity());
            if (call.contains("registerTerminal")) {
                owed.add(reply.getCount());
            } else if (call.contains("getUser")) {
                held.countDown();
                try {
                    reply.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        };
        DefaultHttpClient http = (DefaultHttpClient) HttpClientFactory.getSyncHttpClient().getHttpClient();
        http.addRequestInterceptor(hold);
        try {
            final List<OUser> users = new ArrayList<OUser>();
            session.getAsyncUser(new UserCallback<OUser>() {
                public void onComplete(OUser user) { users.add(user); }
                public void onError(Exception e) { }
            });
            // getAsyncUser works in the background; once held reaches zero its request is waiting
            // in the interceptor.
            waitFor(() -> held.getCount() == 0);
            Thread other = new Thread(() -> {
                try {
                    session.registerTerminal("token-1");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            other.start();
            // BLOCKED means the other thread waits for a monitor lock; a non-empty owed means it
            // already sent its request, which the final assertion then rejects.
            waitFor(() -> other.getState() == Thread.State.BLOCKED || !owed.isEmpty());
            reply.countDown();
            other.join();
            waitFor(() -> users.size() == 1);
            // Worked outcome: owed is [0], so registerTerminal was sent only after getUser's reply
            // was let through, and getUser still completed with user 1001.
            assertEquals(Arrays.asList(0L), owed);
            assertEquals(Long.valueOf(1001L), users.get(0).getId());
        } finally {
            // Released again in case an assertion failed first, so the held request never blocks
            // forever; the interceptor is removed by its lambda class.
            reply.countDown();
            http.removeRequestInterceptorByClass(hold.getClass());
        }
    }

    /**
     * An EventBus subscriber found through its onEvent method; it keeps only cloud.token.result
     * events.
     */
    public static class CloudResults {
        public final List<CloudEvent> events = new ArrayList<CloudEvent>();

        public void onEvent(CloudEvent event) {
            if ("cloud.token.result".equals(event.key)) {
                events.add(event);
            }
        }
    }

    @Test
    public void cloudTokenCheckAuthorisesOnlyASignedInUser() {
        CloudResults results = new CloudResults();
        EventBus.getDefault().register(results);
        EventBus.getDefault().post(new CloudEvent("cloud.token.check", null, "Cls", "http://app", "App"));
        waitFor(() -> results.events.size() == 1);
        // With nobody signed in, the check answers false.
        assertEquals("false", results.events.get(0).value);

        signInAlice();
        // Clearing the signature makes the check authorise again; a true result echoes the class
        // name, uri and extra from the request.
        GuiceLoader.getInjector().getInstance(com.belnevia.scc.android.sdk.client.Session.class).setSignature(null);
        EventBus.getDefault().post(new CloudEvent("cloud.token.check", null, "Cls", "http://app", "App"));
        waitFor(() -> results.events.size() == 2);
        CloudEvent result = results.events.get(1);
        assertEquals("true", result.value);
        assertEquals("Cls|http://app|App", result.classname + "|" + result.uri + "|" + result.extra);
        // A successful check also leaves the msc Session valid.
        assertTrue(GuiceLoader.getInjector().getInstance(Session.class).isSessionValid());
        EventBus.getDefault().unregister(results);
    }

    @Test
    public void expiredSessionSignsInAgain() {
        LoginActivity activity = openLogin("alice");
        signIn(activity, "alice123");
        waitFor(activity::isFinishing);
        // The token is kept so that renewal shows as a different token; the cookie store and the
        // signature are then cleared to make the session look expired.
        String token = AuthHelper.getInstance(app()).getToken();
        ((DefaultHttpClient) HttpClientFactory.getSyncHttpClient().getHttpClient()).getCookieStore().clear();
        GuiceLoader.getInjector().getInstance(com.belnevia.scc.android.sdk.client.Session.class).setSignature(null);
        EventBus.getDefault().post(new CloudEvent("cloud.token.check", null, null, null, null));
        // The token check signs in again in the background with a new token, and the user stays
        // signed in.
        waitFor(() -> !token.equals(AuthHelper.getInstance(app()).getToken()));
        assertFalse(AuthHelper.getInstance(app()).isLoggedOut());
    }
}

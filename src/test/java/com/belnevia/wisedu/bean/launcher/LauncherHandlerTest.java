package com.belnevia.wisedu.bean.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnevia.hmzz.R;
import com.belnevia.identity.view.LoginActivity;
import com.belnevia.jslibrary.DetailActivity;
import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.scc.android.sdk.client.HttpClientFactory;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.wisedu.activity.MainActivity;
import com.belnevia.wisedu.activity.WebBroswerActivity_;
import com.belnevia.wisedu.activity.app.AppDetailActivity;
import com.belnevia.providers.downloads.ui.DownloadList;
import com.wisedu.oa.SignDocActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApplicationStub;
import testsupport.AppTest;
import unnamed.AppProviderContract;
import unnamed.AuthHelper;
import unnamed.MetaDataReader;
import unnamed.UriCallback;

public class LauncherHandlerTest extends AppTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private void open(String uri) {
        LauncherHandler_.getInstance_(host).start(host, uri);
    }

    private Intent next() {
        // Pops the oldest recorded started-activity intent, or returns null when none is left, so
        // each call consumes one.
        return shadowOf(app()).getNextStartedActivity();
    }

    private Intent waitForNext() {
        // A one-slot array lets the lambda keep the intent it polled; waitFor idles the looper
        // between polls and fails after 10 seconds.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        return started[0];
    }

    /**
     * Inserts an apps row whose html may be null; the tests expect the handler to find it by its
     * open_url.
     */
    private static void addApp(String title, String openUrl, String html) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("open_url", openUrl);
        values.put("html", html);
        app().getContentResolver().insert(AppProviderContract.Apps.CONTENT_URI, values);
    }

    @Test
    public void webAddressOpensTheBrowser() {
        open("www.example.com/a");
        Intent intent = next();
        assertEquals(WebBroswerActivity_.class.getName(), intent.getComponent().getClassName());
        WebBroswerActivity_ activity = Robolectric.buildActivity(WebBroswerActivity_.class, intent).setup().get();
        assertEquals("http://www.example.com/a", shadowOf((WebView) activity.findViewById(R.id.web_broswer_webview)).getLastLoadedUrl());
    }

    @Test
    public void cloudPageOpensOnceTheCloudSessionIsReady() throws Exception {
        server();
        // The cloud session is logged in before opening, and the browser only starts once
        // background work finishes, hence waitForNext.
        GuiceLoader.getInjector().getInstance(Session.class).login(alice(), -1);
        String url = MetaDataReader.getMetaString(app(), "hybridServerUrl") + "news.html";
        open(url);
        Intent intent = waitForNext();
        assertEquals(WebBroswerActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void callbackTakesTheWebAddress() {
        AtomicReference<Uri> redirected = new AtomicReference<Uri>();
        // The callback's redirect receives the address and returns true, after which no activity
        // may be started.
        LauncherHandler_.getInstance_(host).start(host, "https://example.com/x", new UriCallback() {
            @Override
            public boolean redirect(Uri uri) {
                redirected.set(uri);
                return true;
            }

            @Override
            public boolean handle(Uri uri) {
                return false;
            }
        });
        assertEquals("https://example.com/x", redirected.get().toString());
        assertNull(next());
    }

    @Test
    public void mappedKeyOpensItsScreenAndIsCounted() {
        server();
        addApp("Downloads", "scc://launcher/download", null);
        // The stored open_url has no query, yet its title is found for the URI with ?id=3, which
        // the intent keeps as its data along with an scc_st extra; the hit on ApplicationStub is
        // keyed by the full URI and arrives in the background.
        open("scc://launcher/download?id=3");
        Intent intent = next();
        assertEquals(DownloadList.class.getName(), intent.getComponent().getClassName());
        assertEquals("Downloads", intent.getStringExtra("NATIVE_APP_NAME"));
        assertEquals("scc://launcher/download?id=3", intent.getDataString());
        assertTrue(intent.hasExtra("scc_st"));
        waitFor(() -> ApplicationStub.HITS.containsKey("scc://launcher/download?id=3"));
    }

    @Test
    public void guestSignsInFirstThenTheScreenOpens() throws Exception {
        server();
        // Sign-out completes asynchronously, so the test waits for it before opening a key that
        // needs a signed-in user.
        AuthHelper.getInstance(host).logout(null);
        waitFor(AuthHelper.getInstance(host)::isLoggedOut);
        open("scc://launcher/signdoc");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Signing in resumes the pending key: the signdoc screen starts once the login has
        // finished in the background.
        AuthHelper.getInstance(host).login(host, alice());
        assertEquals(SignDocActivity.class.getName(), waitForNext().getComponent().getClassName());
    }

    @Test
    public void unknownKeyAsksForAnUpdate() {
        open("scc://launcher/nothing");
        // An unmatched launcher key starts nothing and only shows the update-the-app toast.
        assertNull(next());
        assertEquals(app().getString(R.string.url_not_find_please_update_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAndHomeUris() {
        open(UriMatch.getBizUri("login"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        open(UriMatch.getBizUri("home"));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void locationOpensAMap() {
        // Both path segments are millionths of a degree: 120150000 gives longitude 120.15 and
        // 30250000 gives latitude 30.25, and the geo URI puts latitude first.
        open("scc://launcher/location/120150000/30250000");
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("geo:30.25,120.15", intent.getDataString());
    }

    @Test
    public void installedHybridPageOpensWithTheSessionCookies() throws Exception {
        // The page must exist under the JS app path for the handler to open it in DetailActivity
        // as a file URL.
        File page = new File(FilePathManager.getFileJsAppPath(app()) + "/news/index.html");
        page.getParentFile().mkdirs();
        page.createNewFile();
        // A SID cookie in the shared HTTP client's store is expected to be copied into preferences
        // in name=value;domain form when the page opens.
        BasicClientCookie cookie = new BasicClientCookie("SID", "s1");
        cookie.setDomain("localhost");
        cookie.setPath("/");
        ((DefaultHttpClient) HttpClientFactory.getSyncHttpClient().getHttpClient()).getCookieStore().addCookie(cookie);
        open("scc://launcher/Hybird/res/news/index.html");
        Intent intent = next();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file://" + page.getPath(), intent.getStringExtra("html"));
        assertTrue(ShareprefenceUtil.getServerLoginCookies(app()).contains("SID=s1;domain=localhost"));
    }

    @Test
    public void missingHybridPageShowsTheApp() {
        // The row points at a hybrid page that was never written to disk, so the app detail screen
        // shows the row's title instead.
        addApp("Lost and found", "scc://launcher/Hybird/res/lost/index.html", null);
        open("scc://launcher/Hybird/res/lost/index.html");
        Intent intent = next();
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
        AppDetailActivity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        assertEquals("Lost and found", ((TextView) activity.findViewById(R.id.app_detail_title)).getText().toString());
    }

    @Test
    public void favouriteWithAPageOpensIt() {
        addApp("News", "scc://launcher/news", "http://example.com/news.html");
        open("scc://launcher/news");
        // A row with html set opens that page, whose address arrives in the url extra.
        assertEquals("http://example.com/news.html", next().getStringExtra("url"));
    }

    @Test
    public void uriNoScreenHandlesShowsTheApp() {
        // No handler matches the foo scheme, so the raw URI is passed to the app detail screen.
        open("foo://bar");
        Intent intent = next();
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("foo://bar", intent.getStringExtra("EXTRA_APP_URL"));
    }
}

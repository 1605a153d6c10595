/*
 * Robolectric tests of DetailActivity's page bridge, the methods a hybrid page calls on its
 * android object, along with helpers in Utility and FilePathManager. A local HttpServer, started
 * once for the class on a free port, answers the network calls: /echo returns method, raw query
 * and body as JSON, /file.pdf returns a fixed body, /slow answers after half a second, and /upload
 * returns a file's name and content. Tests open pages with page() or open(), call bridge methods
 * and check the last URL loaded into the WebView, started intents, toasts or views. network()
 * swaps the active network so offline paths can be tried and then restored.
 */
package com.belnevia.jslibrary;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.belnevia.jslibrary.http.HttpHelper;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The bridge "android" of the hybrid pages, called as a page calls it. */
public class DetailActivityTest extends AppTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port; base records the real one for every test.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echo packs method, raw query and body into one JSON string field, so a test sees exactly
        // what was sent, e.g. a GET with query k=v and no body gives GET k=v followed by a space.
        server.createContext("/echo", ex -> reply(ex, "{\"b\":\"" + ex.getRequestMethod() + " "
                + ex.getRequestURI().getRawQuery() + " " + body(ex) + "\"}"));
        server.createContext("/file.pdf", ex -> reply(ex, "PDF"));
        server.createContext("/slow", ex -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            reply(ex, "1");
        });
        server.createContext("/upload", ex -> {
            // Takes the part's filename, skips one header line and the blank line, then takes the
            // word of content, e.g. p1.jpg holding one gives p1.jpg:one; only the first match in a
            // request is used.
            Matcher m = Pattern.compile("filename=\"([^\"]+)\"\\r\\n.*\\r\\n\\r\\n(\\w+)").matcher(body(ex));
            m.find();
            reply(ex, "{\"data\":[{\"fileId\":\"" + m.group(1) + ":" + m.group(2) + "\"}]}");
        });
        // A thread pool lets /slow sleep without holding up a request sent after it.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), UTF_8);
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        // The declared length is the UTF-8 byte count, which differs from the character count for
        // non-ASCII text.
        ex.sendResponseHeaders(200, text.getBytes(UTF_8).length);
        ex.getResponseBody().write(text.getBytes(UTF_8));
        ex.close();
    }

    /**
     * Returns the controller so a test can drive the lifecycle later, as the pause and resume of
     * the first page below.
     */
    private static ActivityController<DetailActivity> page(String html) {
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("html", html).putExtra("titletext", "T");
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    private static DetailActivity open() {
        return page("file:///index.html").get();
    }

    private static String last(DetailActivity a) {
        return shadowOf(a.mWebView).getLastLoadedUrl();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the shadow's active network, null meaning offline, and returns the previous one so the
     * caller can put it back.
     */
    private static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkInfo old = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return old;
    }

    @Test
    public void pageShowsTitleProgressCookiesAndNetworkError() {
        // Stored login cookies are expected on the page, so getCookie includes SID=abc.
        ShareprefenceUtil.setServerLoginCookies(app(), new String[] {"SID=abc;domain=x;path=/;", "k=v;path=/;"});
        DetailActivity a = page("http://localhost/p.html").get();
        assertEquals("T", a.mTileView.getText().toString());
        assertEquals("http://localhost/p.html", last(a));
        assertTrue(a.getCookie().contains("SID=abc"));
        WebViewClient client = shadowOf(a.mWebView).getWebViewClient();
        // With cancel off, finishing the page leaves the bar visible; setProgressBar(false) hides
        // it once the main looper has run for a second.
        a.setCancelProgressBar(false);
        client.onPageFinished(a.mWebView, "x");
        assertEquals(View.VISIBLE, a.mProgressBar.getVisibility());
        a.setProgressBar(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, a.mProgressBar.getVisibility());
        a.setProgressBar(true);
        idle();
        // With cancel on, finishing the page hides the bar at once.
        a.setCancelProgressBar(true);
        client.onPageFinished(a.mWebView, "x");
        assertEquals(View.GONE, a.mProgressBar.getVisibility());
        SslErrorHandler ssl = Shadow.newInstanceOf(SslErrorHandler.class);
        // An untrusted certificate error is cancelled, not proceeded with.
        client.onReceivedSslError(a.mWebView, ssl, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://x"));
        assertTrue(shadowOf(ssl).wasCancelCalled());

        // Offline, a new page shows the error layout and a toast and loads nothing; tapping the
        // error image after the network returns loads the page URL.
        NetworkInfo info = network(null);
        DetailActivity b = open();
        assertEquals(View.VISIBLE, b.network_error_Layout.getVisibility());
        assertEquals(b.getString(R.string.exception_no_network), ShadowToast.getTextOfLatestToast());
        assertNull(last(b));
        network(info);
        b.findViewById(R.id.detail_network_error_layout_img).performClick();
        assertEquals(View.VISIBLE, b.webView_Layout.getVisibility());
        assertEquals("file:///index.html", last(b));
    }

    @Test
    public void titleBarCallsShowButtonsAndRunPageFunctions() throws Exception {
        DetailActivity a = open();
        // Title-bar changes are checked after idle(), since they show only once the main looper
        // runs.
        a.openRightBtn("Add", 0);
        a.setTitleTxt("New");
        a.setRightSecondBtnVisible(true);
        a.setRightBtnText("Go");
        idle();
        assertEquals(View.VISIBLE, a.mTitleButtonRightLayout.getVisibility());
        assertEquals("Go", a.mTitleButtonRight.getText().toString());
        assertEquals("New", a.mTileView.getText().toString());
        // Each title button calls a fixed page function: Right, RightSecond or Center.
        a.mTitleButtonRightLayout.performClick();
        assertEquals("javascript:Right()", last(a));
        a.mTitleButtonRightSecond.performClick();
        assertEquals("javascript:RightSecond()", last(a));
        a.mTitleButtonCenter.performClick();
        assertEquals("javascript:Center()", last(a));
        a.setRightBtnVisible(false);
        idle();
        assertEquals(View.GONE, a.mTitleButtonRightLayout.getVisibility());
        // Called from another thread; the selection still reaches the view once the main looper
        // runs.
        Executors.newSingleThreadExecutor().submit(() -> a.setRightBtnSelect(true)).get();
        idle();
        assertTrue(a.mTitleButtonRightLayout.isSelected() && a.mTitleButtonRightLayout.isShown());

        // The image name is resolved inside the hybrid apps folder, so the file is written there
        // first.
        File img = new File(FilePathManager.getFileJsAppPath(a), "btn.png");
        img.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.setRightBtnImage("btn.png");
        idle();
        assertNotNull(((BitmapDrawable) a.mTitleButtonRight.getBackground()).getBitmap());
        a.setBackClose();
        assertEquals(R.drawable.com_tit_bt_close, shadowOf(a.backImg.getDrawable()).getCreatedFromResId());
        // With the right button set to history or JS, its click does not finish the activity; with
        // the left button set to history, pressing back finishes it.
        a.setRightBtnGoHistory();
        a.setRightBtnGoJS();
        a.mTitleButtonRightLayout.performClick();
        assertFalse(a.isFinishing());
        a.setLeftBtnGoHistory();
        a.back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void openWebViewStartsPagesAndKeepsTheQuery() {
        DetailActivity a = open();
        String js = "file://" + FilePathManager.getFileJsAppPath(a) + "/";
        // A res: prefix maps into the hybrid apps folder, and the query is split off into
        // callbackparms, here id=3.
        a.openWebView("res:app/list.html?id=3", 1, "List");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(js + "app/list.html List id=3", i.getStringExtra("html") + " "
                + i.getStringExtra("titletext") + " " + i.getStringExtra("callbackparms"));
        assertEquals("id=3", a.getCallbackParams());
        a.openWebView("app/b.html", 0, "B");
        assertEquals(js + "app/b.html", shadowOf(a).getNextStartedActivity().getStringExtra("html"));
        Utility.openDetailActivity(a, "https://h/p", "P");
        assertEquals("https://h/p", shadowOf(a).getNextStartedActivity().getStringExtra("html"));
        // For an http URL the query part is dropped from the html extra.
        a.openWebView("http://h/x?y=1", 0, "X");
        assertEquals("http://h/x", shadowOf(a).getNextStartedActivity().getStringExtra("html"));
        // Offline, nothing is started and the no-network toast shows.
        NetworkInfo info = network(null);
        a.openWebView("app/c.html", 0, "C");
        network(info);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.err_nonetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemAbilitiesDialogReturnAndRoot() {
        ActivityController<DetailActivity> first = page("file:///index.html");
        DetailActivity a = first.get();
        // tel URIs pass through as is, sms becomes smsto, and mailto is sent with ACTION_SENDTO.
        a.callSystemAbility("tel:123");
        assertEquals(Uri.parse("tel:123"), shadowOf(a).getNextStartedActivity().getData());
        a.callSystemAbility("sms:123");
        assertEquals(Uri.parse("smsto:123"), shadowOf(a).getNextStartedActivity().getData());
        a.callSystemAbility("mailto:a@b.c");
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto:a@b.c", mail.getAction() + " " + mail.getData());
        a.toSysBrowser("http://h/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());

        a.showAlertDialog("Title", "Sure?");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
        // Confirming calls the page's clickConfirm function and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("javascript:clickConfirm()", last(a));
        assertFalse(dialog.isShowing());

        DetailActivity b = open();
        DetailActivity c = open();
        // Return finishes only the calling page; resuming the first page makes it call
        // refreshPage, and gotoRootDetail from c finishes b.
        c.Return();
        assertTrue(c.isFinishing());
        first.pause().resume();
        assertEquals("javascript:refreshPage()", last(a));
        c.gotoRootDetail();
        assertTrue(b.isFinishing());
    }

    @Test
    public void getJsonCallsBackWithTheServerAnswer() {
        DetailActivity a = open();
        // The answer is passed to cb as an object literal, the server's JSON inserted as it came.
        a.getJsonByGet(base + "echo?k=v", "cb", "get");
        waitFor(() -> last(a).startsWith("javascript:cb("));
        assertEquals("javascript:cb({\"b\":\"GET k=v \"})", last(a));
        String head = HttpHelper.HEAD_URL;
        // HEAD_URL is restored before the answer arrives, so the prefix must be read during the
        // call itself.
        HttpHelper.HEAD_URL = base;
        // Mode post makes getJsonByGet send a POST, and this callback receives the answer as a
        // quoted, escaped string instead of an object.
        a.getJsonByGet("echo?q='", "cb2", "post");
        HttpHelper.HEAD_URL = head;
        waitFor(() -> last(a).startsWith("javascript:cb2"));
        assertEquals("javascript:cb2(\"{\\\"b\\\":\\\"POST q=' \\\"}\")", last(a));
        // The JSON object goes out as a form body, name=x%20y, with no query, so the echoed raw
        // query is the string null.
        a.getJsonByPost(base + "echo", "cb3", "{\"name\":\"x y\"}");
        waitFor(() -> last(a).startsWith("javascript:cb3"));
        assertEquals("javascript:cb3({\"b\":\"POST null name=x%20y\"})", last(a));
        a.getJsonByGet(base + "none", "cb4", "get");
        // A 404 is only logged under the DetailActivity tag; no callback is awaited.
        waitFor(() -> ShadowLog.getLogsForTag("DetailActivity").stream().anyMatch(l -> l.msg.contains("404")));
        // The slow request starts first but is answered after the second, so each answer must
        // reach its own callback.
        a.getJsonByGet(base + "slow", "first", "get");
        a.getJsonByPost(base + "echo", "second", "{}");
        waitFor(() -> last(a).startsWith("javascript:second("));
        waitFor(() -> last(a).equals("javascript:first(1)"));
        NetworkInfo info = network(null);
        a.getJsonByGet(base + "echo", "cb5", "get");
        network(info);
        assertEquals(a.getString(R.string.err_nonetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filesAreDownloadedOpenedAndUploaded() throws IOException {
        DetailActivity a = open();
        File dir = new File(FilePathManager.getFileJsAppPath(a));
        // The file is saved as docs/a.pdf under the hybrid apps folder and then opened through
        // FileProvider with the PDF MIME type.
        a.downLoadFile(base + "file.pdf", "docs", "a.pdf", "");
        waitFor(() -> !Utility.loadingDialogIsShowing());
        File pdf = new File(dir, "docs/a.pdf");
        assertEquals("PDF", new String(Files.readAllBytes(pdf.toPath()), UTF_8));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(FileProvider.getUriForFile(a, pdf) + " application/pdf", view.getData() + " " + view.getType());
        assertEquals("PDF", new String(a.getContentResolver().openInputStream(view.getData()).readAllBytes(), UTF_8));
        // A 404 download ends with the download error toast.
        a.openAttachment(base + "none", "b.doc", "doc");
        waitFor(() -> !Utility.loadingDialogIsShowing());
        assertEquals(a.getString(R.string.public_download_err), ShadowToast.getTextOfLatestToast());
        // A WebView download is named from Content-Disposition and saved as c.pdf directly in the
        // apps folder.
        shadowOf(a.mWebView).getDownloadListener().onDownloadStart(base + "file.pdf", "ua",
                "attachment; filename=c.pdf", "application/pdf", 3);
        waitFor(() -> new File(dir, "c.pdf").exists() && !Utility.loadingDialogIsShowing());

        File p1 = new File(dir, "p1.jpg");
        File p2 = new File(dir, "p2.jpg");
        Files.write(p1.toPath(), "one".getBytes(UTF_8));
        Files.write(p2.toPath(), "two".getBytes(UTF_8));
        // The server answers only the first file of a request, so seeing both p1 and p2 in the
        // callback shows one upload request per photo.
        String upload = HttpHelper.PHOTO_UPLOAD_REQUEST;
        HttpHelper.PHOTO_UPLOAD_REQUEST = base + "upload";
        a.uploadPhoto(new String[] {p1.getPath(), p2.getPath()}, "done");
        HttpHelper.PHOTO_UPLOAD_REQUEST = upload;
        waitFor(() -> last(a).startsWith("javascript:done"));
        assertTrue(last(a).contains("p1.jpg:one@") && last(a).contains("p2.jpg:two@"));
        // A local path is opened as a file URI with a wildcard image type.
        a.showImageBySystemPhoto("/x/y.png");
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals("file:///x/y.png image/*", image.getData() + " " + image.getType());
    }

    @Test
    public void storageAndUserData() {
        DetailActivity a = open();
        a.setKeyValue("k", "v");
        // A value set through one page is read back through another.
        assertEquals("v", open().getKeyValue("k"));
        app().getPreferences().setString("smcp_user_name_key", "alice");
        app().getPreferences().setString("smcp_user_password_key", "secret");
        assertEquals("alice secret", a.getLoginAccount() + " " + a.getPassword());
        // The DES form of the short test password decodes from Base64 to 8 bytes, a single DES
        // block.
        assertEquals(8, android.util.Base64.decode(a.getDesPassword(), android.util.Base64.DEFAULT).length);
        // Once an http page starts loading, password and cookie come back null and universal file
        // access is off.
        shadowOf(a.mWebView).getWebViewClient().onPageStarted(a.mWebView, "http://127.0.0.1/p.html", null);
        assertNull(a.getPassword());
        assertNull(a.getCookie());
        assertFalse(a.mWebView.getSettings().getAllowUniversalAccessFromFileURLs());
        // The server URL and language code come from the app's settings.
        assertEquals("http://localhost:18765/hybrid/", a.getServerUrl());
        assertEquals(1, a.getCurrLan());
        assertTrue(a.checkInternetConnected());
    }

    @Test
    public void alarmClockIsScheduledShownAndCancelled() throws Exception {
        DetailActivity a = open();
        AlarmManager am = app().getSystemService(AlarmManager.class);
        // The date string is read in the default time zone, matching a GregorianCalendar built
        // from the same fields, where month 0 is January.
        a.openAlarmClock(7, "2030-01-02 08:30", "Meeting");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        assertEquals(new GregorianCalendar(2030, 0, 2, 8, 30).getTimeInMillis(), alarm.getTriggerAtMs());
        // Firing the pending intent posts a notification whose text is the alarm's message.
        alarm.operation.send();
        idle();
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Meeting", n.extras.getString(Notification.EXTRA_TEXT));
        a.cancelAlarm(7);
        assertNull(shadowOf(am).peekNextScheduledAlarm());
        // A date without hours and minutes schedules nothing.
        a.openAlarmClock(8, "2030-01-02", "x");
        assertNull(shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void validatesUserInput() {
        // Emails need a dotted domain, QQ numbers at least five digits, phones eleven digits;
        // isQianmin accepts the 20-character text and rejects the 21-character one.
        assertTrue(Utility.isEmail("a.b@c.edu.cn") && !Utility.isEmail("a@b"));
        assertTrue(Utility.isQQ("12345") && !Utility.isQQ("123"));
        assertTrue(Utility.isPhone("13800000000") && !Utility.isPhone("1380000000"));
        assertTrue(Utility.isQianmin("二十个汉字二十个汉字二十个汉字二十个汉字"));
        assertFalse(Utility.isQianmin("二十一个汉字二十个汉字二十个汉字二十个汉字"));
    }

    @Test
    public void urlsAndFoldersComeFromTheSettings() {
        // toSplitDomain keeps only the host; toSplitPortals keeps scheme and host with a trailing
        // slash, dropping port and path.
        assertEquals("a.b.edu", Utility.toSplitDomain("http://a.b.edu:8080/service/"));
        assertEquals("http://a.b.edu/", Utility.toSplitPortals("http://a.b.edu:8080/service/"));
        String js = app().getFilesDir().getPath() + "/download/app/js/apps";
        assertEquals(js, FilePathManager.getFileJsAppPath(app()));
        // Hybird/res/ URLs map to file URLs under the apps folder, and Hybird/server/ maps to the
        // fs path on the settings' server.
        assertEquals("file://" + js + "/news/i.html", Utility.getJsUrlFromopenUrl(app(), "x://Hybird/res/news/i.html"));
        assertEquals("http://localhost:18765/fs/n.html", Utility.getJsUrlFromopenUrl(app(), "x://Hybird/server/n.html"));
        assertFalse(Utility.jsFileExsit("file://" + js + "/none.html"));
        assertTrue(Utility.jsFileExsit("file://" + app().getFilesDir().getPath()));
        // lan=1 is appended with an ampersand because the URL already has a query.
        assertEquals("http://h/p?a=1&lan=1", Utility.getLanguageURL(app(), "http://h/p?a=1"));
        // The MIME type comes from the extension regardless of case; without one, the second
        // argument decides.
        assertEquals("application/pdf", Utility.getMIMEType(new File("a.PDF"), null));
        assertEquals("text/html", Utility.getMIMEType(new File("a.html"), null));
        assertEquals("image/*", Utility.getMIMEType(new File("a"), "png"));
        // toRoundBitmap crops to the shorter side, so 100 by 50 gives width 50.
        Bitmap round = Utility.toRoundBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        assertEquals(50, round.getWidth());
    }
}

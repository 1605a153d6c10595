/*
 * Turns a URL or app key into an Android launch, using a key-to-Mapping table read from
 * launcher_config.xml on the classpath. The constructor runs a SAX parse that calls back into
 * startDocument, startElement, characters and endElement, which fill launcherMapping. The table
 * therefore exists only after construction and stays null if parsing fails before startDocument.
 * The main start overload tries these handlers in order: web schemes go to a callback, the cloud
 * launcher or the browser; then an installed launch intent; a Hybird script page; HTML stored in
 * the app provider; the app detail page when nothing can handle the URI; and finally scc or
 * scheme-less URIs resolved through the table. The visitor field must be set before start is
 * called.
 */
package com.belnevia.wisedu.bean.launcher;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.belnevia.hmzz.R;
import com.belnevia.jslibrary.DetailActivity;
import com.belnevia.jslibrary.Utility;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.scc.android.sdk.client.HttpClientFactory;
import com.belnevia.wisedu.activity.WebBroswerActivity_;
import com.belnevia.wisedu.activity.app.AppDetailActivity;
import com.belnevia.wisedu.application.LauncherApplication;
import com.belnevia.wisedu.bean.Visitor;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.AppIntentResolver;
import unnamed.CloudLauncher;
import unnamed.UriCallback;
import unnamed.AppStatistics;
import unnamed.AppUsageRecorder;
import unnamed.ToastHelper;
import unnamed.H5ServiceChecker;
import unnamed.UrlUtils;
import unnamed.AppProviderContract;

public class LauncherHandler extends DefaultHandler {
    /**
     * Leading slash makes getResourceAsStream resolve from the classpath root rather than this
     * class's package.
     */
    private static final String LAUNCHER_PATH = "/assets/launcher_config.xml";
    private Map<String, Mapping> launcherMapping = null;

    private StringBuilder builder;
    private Mapping mapping;

    private static final String LAUNCHER_ITEM = "item";
    private static final String CLSSNAME = "className";
    private static final String AUTH = "auth";
    private static final String CLOUD = "cloud";
    private static final String LABEL = "label";
    private static final String PUSH_ATTR_KEY = "pushAttrKey";
    private static final String KEY_BACK = "back";
    private static final String KEY_LOCATION = "location";
    private static final String TAG = "LauncherHandler";

    Visitor visitor;

    /**
     * Any parse or I/O failure is printed and swallowed, leaving a partial or null table.
     */
    public LauncherHandler() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        SAXParser parse;
        try {
            parse = factory.newSAXParser();
            try (InputStream is = getClass().getResourceAsStream(LAUNCHER_PATH)) {
                parse.parse(is, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The String overloads trim the text before parsing it, and all overloads pass null for
     * whichever of callback and extras they lack.
     */
    public boolean start(Context context, String uri) {
        return start(context, uri != null ? Uri.parse(uri.trim()) : null, null, null);
    }

    public boolean start(Context context, Uri uri) {
        return start(context, uri, null, null);
    }

    public boolean start(Context context, String uri, Map<String, String> extras) {
        return start(context, uri != null ? Uri.parse(uri.trim()) : null, null, extras);
    }

    public boolean start(Context context, Uri uri, Map<String, String> extras) {
        return start(context, uri, null, extras);
    }

    public boolean start(Context context, String uri, UriCallback callback) {
        return start(context, uri != null ? Uri.parse(uri.trim()) : null, callback, null);
    }

    public boolean start(Context context, Uri uri, UriCallback callback) {
        return start(context, uri, callback, null);
    }

    /**
     * Returns true on every path except one: a web URL handed to the callback returns the
     * callback's redirect result. Exceptions from any branch are printed and swallowed, and the
     * method still returns true.
     */
    public boolean start(Context context, Uri uri, UriCallback callback, Map<String, String> extras) {
        Log.i(TAG, "LauncherHandler uri = " + uri);
        String openUrl;
        try {
            // With no URI, the stored HTML for the extras' id is used instead; if none is found,
            // nothing is launched.
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                Log.i(TAG, "LauncherHandler empty uri!");
                String path = getAppH5(context,uri,extras);
                if (TextUtils.isEmpty(path)) {
                    return true;
                }
                uri = Uri.parse(path);
            }

            openUrl = uri.toString();

            if (openUrl.toLowerCase().startsWith("www")) {
                openUrl = "http://" + openUrl;
                uri = Uri.parse(openUrl);
            }
            String urlScheme = uri.getScheme();
            if ("http".equals(urlScheme) || "https".equals(urlScheme) || "about".equals(urlScheme) || "javascript".equals(urlScheme)) {
                if (callback != null) {
                    Log.i(TAG, "LauncherHandler redict uri = " + uri);
                    return callback.redirect(uri);
                } else {
                    // Cloud-hosted H5 services go through CloudLauncher with an empty class name
                    // and the title looked up in the app provider. Other pages open in the in-app
                    // browser with FLAG_ACTIVITY_CLEAR_TOP.
                    if (H5ServiceChecker.getInstance(context).isCloudService(openUrl)) {
                        Log.i(TAG, "cloud h5 service...");
                        CloudLauncher.getInstance().launch(context, "", openUrl, getAppNameByUri(context,UriMatch.matcherString(uri)));
                    } else {
                        Log.i(TAG, "LauncherHandler new uri = " + uri);
                        WebBroswerActivity_.intent(context).url(openUrl).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                    }
                }
            } else {

                //hit
                visitor.hitAppByUrl(openUrl);
                // Every non-web URL has already been counted as a hit, whatever handles it next.
                // An installed launch intent wins over all later handling.
                if (AppIntentResolver.hasLaunchIntent(context, openUrl)) {
                    Intent intent = AppIntentResolver.getLaunchIntent(context, openUrl);

                    visitor.pickIntent(context, intent);
                    context.startActivity(intent);
                    AppStatistics.getInstance(context).recordLaunch(context, openUrl);
                    return true;
                }
                // URLs containing Hybird/ open the local script page in DetailActivity when the
                // file exists, and the app detail page otherwise.
                if (openUrl.contains("Hybird/")) {
                    String locationUrl = Utility.getJsUrlFromopenUrl(context, openUrl);
                    Log.d(TAG, "jsURL: " + locationUrl);
                    if (Utility.jsFileExsit(locationUrl)) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("html", locationUrl);
                        if (extras != null) {
                            intent.putExtra("titletext", extras.get("name"));
                        }
                        //设置cookis
                        DefaultHttpClient client = (DefaultHttpClient)
                                HttpClientFactory.getSyncHttpClient().getHttpClient();

                        // The casts expect a DefaultHttpClient backed by a BasicCookieStore. Any
                        // other type throws, the outer catch takes it, and nothing is launched.
                        BasicCookieStore bcs = (BasicCookieStore) client
                                .getCookieStore();
                        List<Cookie> cookies = bcs.getCookies();
                        Log.v(TAG, "#############################Cookie的长度" + cookies.size());
                        // Each cookie becomes one line such as sid=abc;domain=host;path=/; and the
                        // array is written to shared preferences before the activity starts.
                        String[] cookieLines = new String[cookies.size()];
                        for (int i = 0; i < cookies.size(); i++) {
                            Cookie c = cookies.get(i);
                            StringBuffer sb = new StringBuffer();
                            sb.append(c.getName() + "=" + c.getValue() + ";domain="
                                    + c.getDomain() + ";path=" + c.getPath() + ";");
                            cookieLines[i] = sb.toString();
                        }
                        AppUsageRecorder.record(context, UrlUtils.getAppKey(openUrl));
                        //保存cookis；
                        ShareprefenceUtil.setServerLoginCookies(context, cookieLines);
                        context.startActivity(intent);
                        AppStatistics.getInstance(context).recordLaunch(context, openUrl);
                        return true;
                    } else {
                        toAppDetail(context, openUrl, extras);
                        return true;
                    }

                }

                // HTML stored for this URI in the app provider takes precedence over native
                // handling and opens in the browser.
                String path = getAppH5(context,uri,extras);
                if (!TextUtils.isEmpty(path)) {
                    WebBroswerActivity_.intent(context).url(path).start();
                    return true;
                }
                // When no activity can take the URI, the user is sent to the app's detail page
                // instead.
                if (!AppIntentResolver.canHandle(context, uri)) {
                    toAppDetail(context, openUrl, extras);
                    return true;
                }

                // Only scc or scheme-less URIs go through the config table; any other scheme is
                // sent as a plain ACTION_VIEW intent in the else branch.
                if (TextUtils.isEmpty(urlScheme) || "scc".equalsIgnoreCase(urlScheme)) {
                    int uriType = UriMatch.match(uri);
                    if (uriType == UriMatch.LOGIN) {
                        visitor.login(context);
                        return true;
                    } else if (uriType == UriMatch.HOME) {
                        LauncherApplication.startHomeActivity(context);
                        return true;
                    } else {
                        String authority = "";

                        if (uri.getPathSegments() != null && uri.getPathSegments().size() > 0) {
                            authority = uri.getPathSegments().get(0);
                        }

                        if (TextUtils.isEmpty(authority)) {
                            Log.e(TAG, "authority is empty");
                            return true;
                        }
                        authority = authority.toLowerCase().trim();

                        // Keys missing from the config show a message asking the user to update
                        // the app.
                        Mapping mapping = launcherMapping.get(authority);
                        if (mapping == null) {
                            ToastHelper.show(context, R.string.url_not_find_please_update_app);
                            Log.e(TAG, "no Mapping!");
                            return true;
                        }

                        // Mappings without a class name act as actions. The callback may take the
                        // URI; otherwise back sends a back key event through a shell command, and
                        // location opens a map.
                        if (TextUtils.isEmpty(mapping.getClassName())) {
                            Log.i(TAG, "no classname");
                            if (callback != null && callback.handle(uri)) {
                                // the callback took care of the uri
                            } else if (KEY_BACK.equals(authority)) {
                                Log.i(TAG, "back!");
                                Runtime runtime = Runtime.getRuntime();
                                runtime.exec("input keyevent " + KeyEvent.KEYCODE_BACK);
                            } else if (KEY_LOCATION.equals(authority)) {
                                List<String> paths = uri.getPathSegments();
                                // Segments 1 and 2 hold values in micro-degrees, divided by 1E6,
                                // and segment 2 is placed first as latitude. For example,
                                // location/116397000/39909000 gives geo:39.909,116.397.
                                String geo = "geo:" + (Long.parseLong(paths.get(2)) / 1E6) + "," + (Long.parseLong(paths.get(1)) / 1E6);
                                Uri geoUri = Uri.parse(geo);
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, geoUri));
                                } catch (ActivityNotFoundException anfe) {
                                    ToastHelper.show(context, R.string.url_not_find_map);
                                }
                            }
                            return true;
                        }
                        //登陆判断
                        if (mapping.isAuth()) {
                            // Auth-required entries stop here for guests, since checkVisitor has
                            // already started the login with this URI.
                            if (visitor.checkVisitor(context, uri.toString())) {
                                return true;
                            }
                        }
                        // Usage is recorded before the isBaiduSupport check, so a blocked launch
                        // is still counted.
                        AppUsageRecorder.record(context, authority);

                        //百度判断
                        if (!visitor.isBaiduSupport(authority)) {
                            ToastHelper.show(context, R.string.baidu_not_support);
                            return true;
                        }

                        // Cloud entries pass the class name to CloudLauncher instead of loading
                        // the class locally.
                        if (mapping.isCloud()) {
                            Log.i(TAG, "cloud service...");
                            CloudLauncher.getInstance().launch(context, mapping.getClassName(), openUrl, getAppNameByUri(context,UriMatch.matcherString(uri)));
                            AppStatistics.getInstance(context).recordLaunch(context, openUrl);
                            return true;
                        }

                        // An unknown class name throws ClassNotFoundException, which the outer
                        // catch swallows, so nothing starts.
                        Class<?> cls = Class.forName(mapping.getClassName());

                        Intent intent = new Intent();
                        intent.setClass(context, cls);
                        intent.setData(uri);

                        // The name comes from the app provider row whose open_url matches
                        // UriMatch.matcherString(uri); it is empty if no row matches.
                        String name = getAppNameByUri(context,UriMatch.matcherString(uri));
                        intent.putExtra("NATIVE_APP_NAME", name);

                        visitor.pickIntent(context, intent);
                        context.startActivity(intent);

                        AppStatistics.getInstance(context).recordLaunch(context, openUrl);

                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    visitor.pickIntent(context, intent);
                    context.startActivity(intent);
                    AppStatistics.getInstance(context).recordLaunch(context, openUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * The id extra is added only when extras carry a positive numeric id. A non-numeric id throws
     * NumberFormatException to the caller.
     */
    private void toAppDetail(Context context, String uri, Map<String, String> extras) {
        Log.i(TAG, "toAppDetail...");
        Intent intent = new Intent(context, AppDetailActivity.class);
        intent.putExtra("EXTRA_APP_URL", uri);
        if (extras != null) {
            String id = extras.get("id");
            if (!TextUtils.isEmpty(id)) {
                long _id = Long.valueOf(id);
                if (_id > 0) {
                    intent.putExtra("EXTRA_APP_ID", _id);
                }
            }
        }
        context.startActivity(intent);
    }

    /**
     * Returns null before parsing has filled the table and for unknown keys. Keys are stored
     * exactly as written in the config, while start lower-cases its own lookups.
     */
    public Mapping getMapping(String key) {
        return launcherMapping.get(key);
    }

    /**
     * Returns the live map itself, so changes made by a caller affect later start calls.
     */
    public Map<String, Mapping> getMappings() {
        return launcherMapping;
    }

    /**
     * Each parse starts with a fresh table and text buffer.
     */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        launcherMapping = new HashMap<String, Mapping>();
        builder = new StringBuilder();
    }

    /**
     * An item's key is its first attribute, whatever that attribute is named. The buffer is
     * cleared at every element start, so only the latest element's text is kept.
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (localName.equals(LAUNCHER_ITEM)) {
            mapping = new Mapping();
            mapping.setKey(attributes.getValue(0));
        }
        builder.setLength(0);
    }

    /**
     * SAX may deliver one text node in several chunks, so the text is appended rather than
     * replaced.
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    /**
     * Child elements set fields on the current item, and the closing item tag stores it, so a
     * later item with the same key replaces an earlier one. auth and cloud use Boolean.valueOf, so
     * any text other than true, ignoring case, becomes false.
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.equals(CLSSNAME)) {
            mapping.setClassName(builder.toString());
        } else if (localName.equals(AUTH)) {
            mapping.setAuth(Boolean.valueOf(builder.toString()));
        } else if (localName.equals(LABEL)) {
            mapping.setLabel(builder.toString());
        } else if (localName.equals(PUSH_ATTR_KEY)) {
            mapping.setPushAttrKey(builder.toString());
        } else if (localName.equals(LAUNCHER_ITEM)) {
            launcherMapping.put(mapping.getKey(), mapping);
        } else if (localName.equals(CLOUD)) {
            mapping.setCloud(Boolean.valueOf(builder.toString()));
        }

    }

    /**
     * Looks up by the URI's host, then compares the mapped class name with cls. Returns false for
     * unknown hosts.
     */
    public boolean fitClass(String uri, Class<?> cls) {
        //from uri to mapping
        String authority = Uri.parse(uri).getAuthority();
        Mapping mapping = launcherMapping.get(authority);
        return mapping != null && TextUtils.equals(cls.getName(), mapping.getClassName());
    }

    /**
     * When several rows match, the last row's title wins. A query failure returns an empty string.
     */
    public String getAppNameByUri(Context context,String openUrl) {
        String name = "";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(AppProviderContract.Apps.CONTENT_URI, null,
                            " open_url = ?", new String[]{openUrl}, null);
            int titleIndex = cursor.getColumnIndex("title");
            while (cursor.moveToNext()) {
                name = cursor.getString(titleIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Queries by open_url when the URI is non-empty, and otherwise by the extras' app_id. As in
     * getAppNameByUri, the last matching row's html wins and an empty string means none was found.
     */
    public String getAppH5(Context context,Uri uri,Map<String, String> extras) {
        String html = "";
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            if(uri!=null&&!TextUtils.isEmpty(uri.toString())){
                cursor = resolver
                        .query(
                                AppProviderContract.Apps.CONTENT_URI,
                                null,
                                " open_url = ?",
                                new String[]{uri.toString()}, null);
            }else if(extras!=null&&!TextUtils.isEmpty(extras.get("id").toString())){
                cursor = resolver
                        .query(
                                AppProviderContract.Apps.CONTENT_URI,
                                null,
                                " app_id = ?",
                                new String[]{extras.get("id").toString()}, null);
            }
            // The cursor stays null when neither branch ran a query, and the result is then the
            // empty string.
            if (cursor != null) {
                int htmlIndex = cursor.getColumnIndex("html");
                while (cursor.moveToNext()) {
                    html = cursor.getString(htmlIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return html;
    }
}

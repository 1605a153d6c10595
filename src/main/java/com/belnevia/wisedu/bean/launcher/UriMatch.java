package com.belnevia.wisedu.bean.launcher;

import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

/** The launcher's own URIs: scc://launcher/&lt;key&gt;/... */
public class UriMatch {
    public static final String SCHEME = "scc";
    public static final String AUTHORITY = "launcher";
    public static final int LOGIN = 2;
    public static final int HOME = 3;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "login", LOGIN);
        MATCHER.addURI(AUTHORITY, "home", HOME);
    }

    public static int match(Uri uri) {
        return MATCHER.match(uri);
    }

    public static String getBizUri(String bizKey) {
        return SCHEME + "://" + AUTHORITY + "/" + bizKey;
    }

    /** The URI without query and fragment, as apps are stored in open_url. */
    public static String matcherString(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }

    /** Push URLs that are not forwarded to the launcher: none, or the login/home screens. */
    public static boolean isBlack(String url) {
        return TextUtils.isEmpty(url) || match(Uri.parse(url)) != UriMatcher.NO_MATCH;
    }
}

/*
 * Holds one HttpTask request: the context used to read saved cookies, the target URL, and the
 * parameters to encode.
 */
package com.belnevia.jslibrary.http;

import android.content.Context;

import java.util.HashMap;

public class RequestObject {

    public final Context context;
    public final String url;
    public final HashMap<String, String> params;

    public RequestObject(Context context, String url, HashMap<String, String> params) {
        this.context = context;
        this.url = url;
        this.params = params;
    }
}

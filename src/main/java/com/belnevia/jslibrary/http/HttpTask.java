/*
 * Sends a GET or POST with form-encoded parameters and the saved web-view cookies on a shared
 * background pool, retries failed attempts, and posts either the body text or the last error to
 * the listener on the main thread. start runs the retry loop on a worker, and execute builds and
 * sends one request. execute throws IOException on any non-200 status, so a bad status is retried
 * just like a network failure.
 */
package com.belnevia.jslibrary.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belnevia.jslibrary.sp.ShareprefenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a request off the main thread and answers its listener on the main thread. */
public class HttpTask {

    public static final int REQUEST_TYPE_GET = 0;
    public static final int REQUEST_TYPE_POST = 1;

    /**
     * A cached pool starts a thread for each waiting request and reuses idle threads, so
     * concurrent requests do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Sends the request, trying up to {@code times} times, with the page's cookies. */
    public void start(final RequestObject request, final int times, final int requestType,
            final IHttpResponseListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String json = null;
                String error = null;
                // The loop ends at the first response body; with times 3, a failure followed by a
                // success makes two attempts and the first error is dropped. With times 0 or less
                // nothing is sent and onError gets null.
                for (int i = 0; i < times && json == null; i++) {
                    try {
                        json = execute(request, requestType);
                    } catch (IOException e) {
                        error = e.toString();
                    }
                }
                final String result = json;
                final String errStr = error;
                // Only the final outcome is posted, so the listener runs on the main thread with
                // either the body or the error.
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.doHttpResponse(result);
                        } else {
                            listener.onError(errStr);
                        }
                    }
                });
            }
        });
    }

    private String execute(RequestObject request, int requestType) throws IOException {
        String query = encodeParams(request.params);
        String url = request.url;
        // The encoded parameters go into the URL only for GET; for example h/p?a=1 with b set to
        // "x y" becomes h/p?a=1&b=x%20y.
        if (requestType == REQUEST_TYPE_GET && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            String cookie = ShareprefenceUtil.getWebViewCookies(request.context);
            if (!TextUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }
            // The method and output must be set before getResponseCode, which sends the request; a
            // POST carries the same encoded parameters as its body.
            if (requestType == REQUEST_TYPE_POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                writeBody(conn, request, query);
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** Writes the POST body: the parameters as form fields. */
    protected void writeBody(HttpURLConnection conn, RequestObject request, String query) throws IOException {
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.getOutputStream().write(query.getBytes("UTF-8"));
    }

    private static String encodeParams(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        // getEncodedQuery gives null when no parameter was added; that becomes an empty string so
        // callers need no null check.
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }
}

package com.belnevia.scc.android.sdk.client;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/** The app's one HTTP client: service calls and hybrid pages share its cookie store (the session cookie). */
public class HttpClientFactory {
    private static final HttpClientFactory SYNC = new HttpClientFactory();

    // pooled, as the background calls and the screens use it from several threads
    private final HttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

    public static HttpClientFactory getSyncHttpClient() {
        return SYNC;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }
}

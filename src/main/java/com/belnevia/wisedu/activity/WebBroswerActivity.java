/*
 * Full-screen WebView with JavaScript enabled; the back key walks through the page history before
 * leaving.
 */
package com.belnevia.wisedu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.hmzz.R;

/** Shows a web page (extra "url"). */
public class WebBroswerActivity extends Activity {
    public static final String EXTRA_URL = "url";

    protected String url;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_broswer);
        url = getIntent().getStringExtra(EXTRA_URL);
        webView = (WebView) findViewById(R.id.web_broswer_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when no earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

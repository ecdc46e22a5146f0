package com.obtador.ads.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view that shows an HTML house ad or a landing page. */
public class AdWebView extends WebView {
    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Script is on because HTML creatives and landing pages may need it.
        getSettings().setJavaScriptEnabled(true);
    }

    public void loadContent(String html) {
        // No base URL is given, and the content is passed as UTF-8 HTML.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}

package com.obtador.ads.core.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import tech.valmedex.AdRequest2;

/** Shows the landing page of the bid handed in as the extra "bid_info". */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdRequest2 bid = (AdRequest2) getIntent().getSerializableExtra("bid_info");
        // Without a bid or a landing URL there is nothing to show, so the activity closes at once.
        if (bid == null || bid.landingUrl == null) {
            finish();
            return;
        }
        AdWebView webView = new AdWebView(this, null);
        // A plain client keeps followed links inside this web view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(bid.landingUrl);
    }
}

package com.sadads.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tech.valmedex.ApiClient;
import tech.valmedex.MraidFeatureListener;
import tech.valmedex.MraidViewListener;
import tech.valmedex.NetworkFetcher;

/**
 * The MRAID ad view: a WebView showing the creative's HTML. The creative's "mraid:" links close or
 * expand it; tel:, sms: and web links go to the feature listener. The impression URL is called once,
 * when the view first reaches a window.
 */
@SuppressLint("ViewConstructor")
public class MRAIDView extends WebView {
    private final MraidViewListener listener;
    private final MraidFeatureListener featureListener;
    private String impressionUrl;

    @SuppressLint("SetJavaScriptEnabled")
    public MRAIDView(Context context, String baseUrl, String html, String[] features,
                     MraidViewListener listener, MraidFeatureListener featureListener) {
        super(context);
        this.listener = listener;
        this.featureListener = featureListener;
        // JavaScript is switched on before the page loads below, so the creative's scripts run
        // from its first load.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This fires for each finished page load, not just the first.
                MRAIDView.this.listener.onLoaded(MRAIDView.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // open always returns true, so the WebView never follows a link itself; every link
                // goes to a listener.
                return open(url);
            }
        });
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    /** Hands a link the creative opens to the listeners; true when it was taken. */
    public boolean open(String url) {
        // The checks run in this order. Anything that is not close, expand, tel: or sms: goes to
        // openBrowser, including any other mraid: link.
        if (url.startsWith("mraid://close")) {
            listener.onClose(this);
        } else if (url.startsWith("mraid://expand")) {
            listener.onExpand(this);
        } else if (url.startsWith("tel:")) {
            featureListener.callTel(url);
        } else if (url.startsWith("sms:")) {
            featureListener.sendSms(url);
        } else {
            featureListener.openBrowser(url);
        }
        return true;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The URL is taken and cleared before the ping, so a later attach sends nothing. An URL
        // set after the first attach is sent on the next attach.
        final String url = impressionUrl;
        impressionUrl = null;
        if (url != null && url.length() > 0) {
            // The task gets the application context, so it does not hold the activity.
            final Context context = getContext().getApplicationContext();
            // The ping runs on ApiClient.executor, off the UI thread that calls
            // onAttachedToWindow.
            ApiClient.executor.submit(new Runnable() {
                @Override
                public void run() {
                    NetworkFetcher.ping(context, url);
                }
            });
        }
    }

    /** Destroys the view. */
    public void d() {
        destroy();
    }
}

/*
 * Stand-in for MoPub's native ad (outside ad service, not rebuilt): makes its view (a plain text
 * view naming the ad unit) and reports its impression when the view is prepared; that ad is
 * onScreen. click() on it is the user's tap on its view.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAd {
    /** The ad whose view was prepared last. */
    public static NativeAd onScreen;

    private final String adUnitId;
    private MoPubNativeEventListener listener;
    private View view;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public View createAdView(Context context, ViewGroup parent) {
        TextView text = new TextView(context);
        text.setText(adUnitId);
        return text;
    }

    public void prepare(View view) {
        this.view = view;
        onScreen = this;
        if (listener != null) {
            listener.onImpression(view);
        }
    }

    /** The user taps the prepared ad view. */
    public void click() {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void destroy() {
        listener = null;
    }

    /** Impression and click of a native ad. */
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}

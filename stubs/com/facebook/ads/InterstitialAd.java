/*
 * Stand-in for Facebook Audience Network's interstitial (outside ad service, not rebuilt). A load
 * with a placement id fills, an empty one fails; show reports it displayed. The ad on screen is
 * onScreen; click() and close() are the user's taps on it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    /** The ad being shown, until it is closed. */
    public static InterstitialAd onScreen;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        onScreen = this;
        if (listener != null) {
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
        return true;
    }

    /** The user closes the ad. */
    public void close() {
        onScreen = null;
        if (listener != null) {
            ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        }
    }
}

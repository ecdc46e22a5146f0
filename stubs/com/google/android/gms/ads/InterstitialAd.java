/*
 * Stand-in for Google Mobile Ads' interstitial (outside ad service, not rebuilt). loadAd fills when
 * an ad unit id is set and fails with AdRequest.ERROR_CODE_INVALID_REQUEST when it is empty
 * (answers posted on the main looper); show reports it opened. The ad on screen is onScreen;
 * click() and close() are the user's taps on it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    /** The ad being shown, until it is closed. */
    public static InterstitialAd onScreen;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.MAIN.post(new Runnable() {
            @Override
            public void run() {
                // An unset unit id fails the load here, while the SDK's loadAd throws
                // IllegalStateException instead.
                loaded = !TextUtils.isEmpty(adUnitId);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        onScreen = this;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdImpression();
        }
    }

    /** The user taps the ad: clicked, then the app is left for the advertiser. */
    public void click() {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdLeftApplication();
        }
    }

    /** The user closes the ad. */
    public void close() {
        onScreen = null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}

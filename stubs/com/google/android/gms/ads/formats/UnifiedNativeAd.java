/*
 * Stand-in for Google Mobile Ads' unified native ad (outside ad service, not rebuilt): its texts
 * (the headline names the ad unit). The ad last impressed is onScreen; click() is the user's tap on
 * it.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    /** The ad whose impression was recorded last. */
    public static UnifiedNativeAd onScreen;

    private final String headline;
    private final AdListener listener;

    public UnifiedNativeAd(String headline, AdListener listener) {
        this.headline = headline;
        this.listener = listener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public void recordImpression() {
        onScreen = this;
        listener.onAdImpression();
    }

    /** The user taps the ad. */
    public void click() {
        listener.onAdClicked();
        listener.onAdOpened();
        listener.onAdLeftApplication();
    }

    /** Hears each native ad that loads. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

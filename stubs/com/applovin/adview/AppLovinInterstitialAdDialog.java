/*
 * Stand-in for AppLovin's interstitial dialog (outside ad service, not rebuilt). showAndRender
 * reports the ad displayed and its video begun. The dialog on screen is onScreen; click() and
 * close() are the user's taps on it (close ends the video, watched, and hides the ad).
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    /** The dialog being shown, until it is closed. */
    public static AppLovinInterstitialAdDialog onScreen;

    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdVideoPlaybackListener playbackListener;
    private AppLovinAd ad;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        this.ad = ad;
        onScreen = this;
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
        }
    }

    /** The user taps the ad. */
    public void click() {
        if (clickListener != null) {
            clickListener.adClicked(ad);
        }
    }

    /** The user closes the ad after watching its video. */
    public void close() {
        onScreen = null;
        if (playbackListener != null) {
            // Always 100 and fully watched here; the real SDK reports how much was viewed.
            playbackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null) {
            displayListener.adHidden(ad);
        }
    }
}

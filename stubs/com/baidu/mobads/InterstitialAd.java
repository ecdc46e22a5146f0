/*
 * Stand-in for Baidu Mobads' (outside ad service) interstitial. loadAd() fills when an ad id is given
 * (answer posted on the main looper); showAd reports it presented. The ad on screen is onScreen; click()
 * and close() are the user's taps on it.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    /** The ad being shown, until it is closed. */
    public static InterstitialAd onScreen;

    private final String adId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed("no ad id");
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The activity is not used in this stub; the Baidu SDK shows the ad over it.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        onScreen = this;
        AdView.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdPresent();
                }
            }
        });
    }

    public void click() {
        if (listener != null) {
            listener.onAdClick(this);
        }
    }

    /** The user closes the ad. */
    public void close() {
        onScreen = null;
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}

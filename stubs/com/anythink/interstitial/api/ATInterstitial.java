/*
 * Stand-in for TopOn's (AnyThink, outside ad service) interstitial. load() fills when a unit id is given
 * (answer posted on the main looper), else fails with NO_FILL; show reports shown. The ad on screen is
 * onScreen; click() and close() are the user's taps on it.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    /** The ad being shown, until it is closed. */
    public static ATInterstitial onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onInterstitialAdLoadFail(new AdError(AdError.NO_FILL, "no unit id"));
                    return;
                }
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        show();
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdShow(new ATAdInfo(unitId));
            }
        });
    }

    public void click() {
        listener.onInterstitialAdClicked(new ATAdInfo(unitId));
    }

    public void close() {
        onScreen = null;
        listener.onInterstitialAdClose(new ATAdInfo(unitId));
    }

    public void onDestory() {
        ready = false;
    }
}

/*
 * Stand-in for Mintegral's (outside ad service) interstitial video. load() fills when the unit id (the
 * last id) is given (answer posted on the main looper), else fails; show reports shown. The ad on screen
 * is onScreen; click() and close() are the user's taps on it.
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGInterstitialVideoHandler {
    /** The ad being shown, until it is closed. */
    public static MTGInterstitialVideoHandler onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onVideoLoadFail("no unit id");
                    return;
                }
                ready = true;
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail("not ready");
            return;
        }
        ready = false;
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void click() {
        listener.onVideoAdClicked(unitId);
    }

    public void close() {
        onScreen = null;
        listener.onVideoComplete(unitId);
        listener.onAdClose(true);
    }
}

/*
 * Stand-in for Tencent GDT's (outside ad service) interstitial, plain or full-screen. A load fills when a
 * position id is given (answer posted on the main looper); a show reports opened and exposed. The ad on
 * screen is onScreen; click() and close() are the user's taps on it.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** The ad being shown, until it is closed. */
    public static UnifiedInterstitialAD onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The option is ignored here; the real ad applies it to its video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(AdError.NO_AD, "no position id"));
                } else {
                    loaded = true;
                    listener.onADReceive();
                }
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        show();
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void click() {
        listener.onADClicked();
    }

    /** The user closes the ad. */
    public void close() {
        onScreen = null;
        listener.onADClosed();
    }
}

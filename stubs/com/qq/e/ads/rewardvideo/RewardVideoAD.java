/*
 * Stand-in for Tencent GDT's (outside ad service) rewarded video. loadAD() fills when a position id is given
 * (answer posted on the main looper); a show reports shown and exposed. The ad on screen is onScreen;
 * click() and close() are the user's taps on it, and watching to the close grants the reward.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** The ad being shown, until it is closed. */
    public static RewardVideoAD onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(AdError.NO_AD, "no position id"));
                } else {
                    listener.onADLoad();
                    // Cached follows load at once here; the GDT SDK downloads the video in
                    // between.
                    listener.onVideoCached();
                }
            }
        });
    }

    public void showAD(Activity activity) {
        showAD();
    }

    public void showAD() {
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
    }

    public void click() {
        listener.onADClick();
    }

    /** The user watches to the end and closes the ad. */
    public void close() {
        onScreen = null;
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }
}

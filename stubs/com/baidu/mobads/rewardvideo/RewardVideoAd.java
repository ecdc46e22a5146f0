/*
 * Stand-in for Baidu Mobads' (outside ad service) rewarded video. load() fills when an ad id is given (answer
 * posted on the main looper); show() reports it shown. The ad on screen is onScreen; close() is the user
 * closing it after watching to the end.
 */
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {
    /** The ad being shown, until it is closed. */
    public static RewardVideoAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdFailed(String reason);

        void onAdReady();

        void onAdClose(float playScale);

        void onVideoDownloadSuccess();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adId, RewardVideoAdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed("no ad id");
                } else {
                    ready = true;
                    listener.onAdReady();
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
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
                listener.onAdShow();
            }
        });
    }

    /** The user watches to the end and closes the ad. */
    public void close() {
        onScreen = null;
        listener.playCompletion();
        listener.onAdClose(1f);
    }
}

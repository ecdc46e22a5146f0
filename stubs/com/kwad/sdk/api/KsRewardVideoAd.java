/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) rewarded video. Enabled until shown; a show reports
 * the video started. The ad on screen is onScreen; click() and close() are the user's taps on it, and
 * watching to the close grants the reward.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    /** The ad being shown, until it is closed. */
    public static KsRewardVideoAd onScreen;

    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onRewardVerify();
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        onScreen = this;
        KsLoadManager.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }
        });
    }

    public void click() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /** The user watches to the end and closes the ad. */
    public void close() {
        onScreen = null;
        if (listener != null) {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        }
    }
}

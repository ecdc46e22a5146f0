/*
 * Stand-in for Pangle's (ByteDance ad SDK, outside ad service) rewarded video. The ad on screen is onScreen;
 * click() and close() are the user's taps on it, and watching to the close grants the slot's reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    /** The ad being shown, until it is closed. */
    public static TTRewardVideoAd onScreen;

    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is not used in this stub; Pangle shows the video over it.
     */
    public void showRewardVideoAd(Activity activity) {
        onScreen = this;
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void click() {
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    /** The user watches to the end and closes the ad. */
    public void close() {
        onScreen = null;
        if (listener != null) {
            listener.onVideoComplete();
            listener.onRewardVerify(true, rewardAmount, rewardName);
            listener.onAdClose();
        }
    }
}

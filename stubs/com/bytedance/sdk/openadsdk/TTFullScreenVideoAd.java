/*
 * Stand-in for Pangle's (ByteDance ad SDK, outside ad service) full-screen video. The ad on screen is
 * onScreen; click() and close() are the user's taps on it.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    /** The ad being shown, until it is closed. */
    public static TTFullScreenVideoAd onScreen;

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is not used in this stub; Pangle shows the video over it.
     */
    public void showFullScreenVideoAd(Activity activity) {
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
            listener.onAdClose();
        }
    }
}

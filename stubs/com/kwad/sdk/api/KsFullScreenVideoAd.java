/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) full-screen video. Enabled until shown; a show
 * reports the video started. The ad on screen is onScreen; click() and close() are the user's taps on it.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    /** The ad being shown, until it is closed. */
    public static KsFullScreenVideoAd onScreen;

    private FullScreenVideoAdInteractionListener listener;
    private boolean enabled = true;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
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
            listener.onPageDismiss();
        }
    }
}

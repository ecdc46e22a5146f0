/*
 * Stand-in for Facebook Audience Network's rewarded video (outside ad service, not rebuilt). A load
 * with a placement id fills, an empty one fails; show reports its impression. The video on screen
 * is onScreen; click(), complete() (watched to the end) and close() are the user's doing.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd {
    /** The video being shown, until it is closed. */
    public static RewardedVideoAd onScreen;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        onScreen = this;
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
        return true;
    }

    /** The video is watched to its end. */
    public void complete() {
        if (listener != null) {
            ((RewardedVideoAdListener) listener).onRewardedVideoCompleted();
        }
    }

    /** The user closes the video. */
    public void close() {
        onScreen = null;
        if (listener != null) {
            ((RewardedVideoAdListener) listener).onRewardedVideoClosed();
        }
    }
}

/*
 * Stand-in for Mintegral's (outside ad service) rewarded video. load() fills when the unit id (the last
 * id) is given (answer posted on the main looper), else fails; show reports shown. The ad on screen is
 * onScreen; click() and close() are the user's taps on it, and watching to the close grants the reward.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGRewardVideoHandler {
    /** The ad being shown, until it is closed. */
    public static MTGRewardVideoHandler onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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

    public void show(String rewardId) {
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

    /** The user watches to the end and closes the ad. */
    public void close() {
        onScreen = null;
        listener.onVideoComplete(unitId);
        listener.onAdClose(true, "coin", 1);
    }
}

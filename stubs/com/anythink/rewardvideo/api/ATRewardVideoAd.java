/*
 * Stand-in for TopOn's (AnyThink, outside ad service) rewarded video. load() fills when a unit id is given
 * (answer posted on the main looper), else fails with NO_FILL; show reports play start. The ad on screen is
 * onScreen; click() and close() are the user's taps on it, and watching to the close grants the reward.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    /** The ad being shown, until it is closed. */
    public static ATRewardVideoAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onRewardedVideoAdFailed(new AdError(AdError.NO_FILL, "no unit id"));
                    return;
                }
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        show();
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
                listener.onRewardedVideoAdPlayStart(new ATAdInfo(unitId));
            }
        });
    }

    public void click() {
        listener.onRewardedVideoAdPlayClicked(new ATAdInfo(unitId));
    }

    /** The user watches to the end and closes the ad. */
    public void close() {
        onScreen = null;
        ATAdInfo info = new ATAdInfo(unitId);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }

    public void onDestory() {
        ready = false;
    }
}

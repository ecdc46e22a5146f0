/*
 * Stand-in for TopOn's (AnyThink, outside ad service) rewarded video (see ATFullScreenAd); show reports
 * play start, and watching to the close grants the reward.
 */
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd extends ATFullScreenAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
    }

    @Override
    protected void clicked(ATAdInfo info) {
        listener.onRewardedVideoAdPlayClicked(info);
    }

    @Override
    protected void closed(ATAdInfo info) {
        // Every close rewards here; the real ad rewards only a watched video.
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}

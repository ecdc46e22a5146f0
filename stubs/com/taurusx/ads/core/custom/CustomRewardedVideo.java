/*
 * Stand-in for the TaurusX SDK's base of a network's rewarded-video adapter: a full-screen ad
 * that also tells of the video and the reward.
 */
package com.taurusx.ads.core.custom;

import android.content.Context;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.model.ILineItem;

import tech.valmedex.InterstitialAdapter;
import tech.valmedex.RewardEventListener;

public abstract class CustomRewardedVideo extends InterstitialAdapter {
    protected CustomRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    private RewardEventListener rewardListener() {
        return mInnerAdListener instanceof RewardEventListener ? (RewardEventListener) mInnerAdListener : null;
    }

    protected void notifyVideoStarted() {
        if (rewardListener() != null) rewardListener().onVideoStarted(mLineItem.getId());
    }

    protected void notifyVideoCompleted() {
        if (rewardListener() != null) rewardListener().onVideoCompleted(mLineItem.getId());
    }

    protected void notifyRewarded(RewardedVideoAd.RewardItem rewardItem) {
        if (rewardListener() != null) rewardListener().onRewarded(mLineItem.getId(), rewardItem);
    }
}

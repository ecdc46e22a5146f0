/*
 * Stand-in for the TaurusX SDK's rewarded-video listener.
 */
package com.taurusx.ads.core.api.listener;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;

public interface RewardedVideoAdListener extends AdListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onRewarded(RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed();
}

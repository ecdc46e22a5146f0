package com.obtador.ads;

/**
 * Events of a rewarded house ad, from loading through reward and closing.
 */
public interface NathRewardedVideoAdListener {
    void onAdFailedToLoad(NathAdError error);

    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdShown();

    void onVideoStart();

    void onVideoCompleted();

    void onRewarded(NathRewardedAds.RewardItem rewardItem);
}

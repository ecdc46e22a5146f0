package tech.valmedex;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;

/**
 * Video and reward events of a rewarded line item.
 */
public interface RewardEventListener {
    void onVideoStarted(String lineItemId);

    void onVideoCompleted(String lineItemId);

    /**
     * rewardItem describes what the line item's video earned.
     */
    void onRewarded(String lineItemId, RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed(String lineItemId);
}

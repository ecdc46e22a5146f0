/*
 * Stand-in for Google Mobile Ads' rewarded video mediation listener (outside SDK).
 */
package com.google.android.gms.ads.reward.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.reward.RewardItem;

public interface MediationRewardedVideoAdListener {
    void onInitializationSucceeded(MediationRewardedVideoAdAdapter adapter);

    void onInitializationFailed(MediationRewardedVideoAdAdapter adapter, int errorCode);

    void onAdLoaded(MediationRewardedVideoAdAdapter adapter);

    void onAdFailedToLoad(MediationRewardedVideoAdAdapter adapter, int errorCode);

    void onVideoStarted(MediationRewardedVideoAdAdapter adapter);

    void onAdOpened(MediationRewardedVideoAdAdapter adapter);

    void onVideoCompleted(MediationRewardedVideoAdAdapter adapter);

    void onRewarded(MediationRewardedVideoAdAdapter adapter, RewardItem rewardItem);

    void onAdClosed(MediationRewardedVideoAdAdapter adapter);

    void onAdLeftApplication(MediationRewardedVideoAdAdapter adapter);

    void onAdClicked(MediationRewardedVideoAdAdapter adapter);

    /** Extras of the adapter for the SDK. */
    void zzc(Bundle extras);
}

/*
 * Stand-in for Google Mobile Ads' rewarded video ad (outside SDK): load, show and lifecycle of the
 * process-wide rewarded video (MobileAds.getRewardedVideoAdInstance).
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void destroy(Context context);

    void pause(Context context);

    void resume(Context context);
}

/*
 * Callback base class with an empty body for every ad event, so a subclass overrides only what it
 * needs; T is the Ad subtype handed back to each callback.
 */
package tech.valmedex;

import com.google.android.gms.ads.reward.RewardItem;

public class AdListener2<T extends Ad>
{
    public void onAdStarted(T ad) {}
    public void onAdClicked(T ad) {}
    public void onAdLoaded(T ad) {}
    public void onAdLoadFailed(T ad, int code) {}
    public void onAdFailed(T ad, int code) {}
    public void onAdImpression(T ad) {}
    public void onAdCompleted(T ad) {}
    public void onAdClosed(T ad) {}
    public void onAdLeftApplication(T ad) {}
    public void onUserEarnedReward(T ad, RewardItem item) {}
    public void onAdOpened(T ad) {}
}

/*
 * Supplies IronSource-backed adapters through the AdProvider factory methods, gated by
 * ActivityHooks.isAvailable. When the type equals encryptedString176, createBanner and
 * createNative return the demand-only instance for the unit id. Any other type gets one lazily
 * created adapter, shared through static fields by all callers. Splash, reward and interstitial
 * requests get null.
 */
package tech.valmedex;

public class RewardHandler implements AdProvider {

    /**
     * Static, so one adapter of each kind is shared by every RewardHandler instance; unitId is not
     * used on this path.
     */
    private static IronSourceRewardedVideo rewardedAdapter;
    private static IronSourceInterstitial interstitialAdapter;

    @Override
    public boolean isAvailable() {
        return ActivityHooks.isAvailable();
    }

    @Override
    public BannerAd createBanner(String type, String unitId) {
        if (EncryptedStrings.encryptedString176.equals(type)) {
            return IronSourceDemandOnlyInterstitial.getInstance(unitId);
        }
        // Created on the first request whose type does not match, and reused by every later one.
        if (interstitialAdapter == null) {
            interstitialAdapter = new IronSourceInterstitial();
        }
        return interstitialAdapter;
    }

    @Override
    public NativeAd2 createNative(String type, String unitId) {
        if (EncryptedStrings.encryptedString176.equals(type)) {
            return IronSourceDemandOnlyRewardedVideo.getInstance(unitId);
        }
        if (rewardedAdapter == null) {
            rewardedAdapter = new IronSourceRewardedVideo();
        }
        return rewardedAdapter;
    }

    /**
     * This provider has no splash, reward or interstitial adapters and always returns null for
     * them.
     */
    @Override
    public SplashAd2 createSplash(String type) {
        return null;
    }

    @Override
    public RewardAd createReward(String type, String unitId) {
        return null;
    }

    @Override
    public InterstitialAd2 createInterstitial(String type) {
        return null;
    }

}

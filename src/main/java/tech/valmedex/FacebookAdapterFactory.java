/*
 * Supplies Facebook-backed ad objects by format. Four of the five creators build a new adapter on
 * every call and ignore unit id and weight. Availability depends on whether the Audience Network
 * SDK class can be loaded.
 */
package tech.valmedex;

public class FacebookAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return FacebookSdkChecker.isSdkAvailable();
    }

    @Override
    public InterstitialAd2 createInterstitial(String unitId) {
        return new FacebookBannerAdapter();
    }

    @Override
    public BannerAd createBanner(String unitId, String weight) {
        return new FacebookInterstitialAdapter();
    }

    @Override
    public RewardAd createReward(String unitId, String weight) {
        // No reward object is produced here, so callers of this factory receive null for rewards.
        return null;
    }

    @Override
    public SplashAd2 createSplash(String unitId) {
        return new FacebookNativeAdapter();
    }

    @Override
    public NativeAd2 createNative(String unitId, String weight) {
        return new FacebookRewardedVideoAdapter();
    }
}

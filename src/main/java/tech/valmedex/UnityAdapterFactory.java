/*
 * Offers only the native format for Unity Ads. Every other create method returns null.
 * createNative delegates to UnityAdsAdapter.getInstance with the placement id and ignores the
 * channel token. Availability follows UnityAdsHelper's class check.
 */
package tech.valmedex;

public class UnityAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return UnityAdsHelper.isSdkAvailable();
    }

    @Override
    public InterstitialAd2 createInterstitial(String channelToken) {
        return null;
    }

    @Override
    public BannerAd createBanner(String channelToken, String placementId) {
        return null;
    }

    @Override
    public RewardAd createReward(String channelToken, String placementId) {
        return null;
    }

    @Override
    public SplashAd2 createSplash(String channelToken) {
        return null;
    }

    @Override
    public NativeAd2 createNative(String channelToken, String placementId) {
        return UnityAdsAdapter.getInstance(placementId);
    }
}

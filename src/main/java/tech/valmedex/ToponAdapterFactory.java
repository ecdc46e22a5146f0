/*
 * Hands out a new Topon adapter object on each call for each ad format, and reports availability
 * from whether the SDK classes can be loaded. Each method returns the class whose declared
 * interface matches its return type, for example ToponBannerAdapter implements InterstitialAd2.
 * The channel token and placement id arguments are not used.
 */
package tech.valmedex;

public class ToponAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return ToponHelper.isSdkAvailable();
    }

    @Override
    public InterstitialAd2 createInterstitial(String channelToken) {
        return new ToponBannerAdapter();
    }

    @Override
    public BannerAd createBanner(String channelToken, String placementId) {
        return new ToponInterstitialAdapter();
    }

    @Override
    public RewardAd createReward(String channelToken, String placementId) {
        return new ToponSplashAdapter();
    }

    @Override
    public SplashAd2 createSplash(String channelToken) {
        return new ToponNativeAdapter();
    }

    @Override
    public NativeAd2 createNative(String channelToken, String placementId) {
        return new ToponRewardedVideoAdapter();
    }
}

/*
 * Supplies the ByteDance adapters for each ad format when the ByteDance SDK classes are present.
 * The interstitial format gets ByteDanceBannerAdapter, banner gets BytedanceInterstitialAdapter,
 * reward gets BytedanceSplashAdapter and native gets BytedanceRewardedVideoAdapter; splash returns
 * null. adType and adIcon are ignored.
 */
package tech.valmedex;

public class ByteDanceAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return ByteDanceHelper.isSdkAvailable();
    }

    @Override
    public InterstitialAd2 createInterstitial(String adType) {
        return new ByteDanceBannerAdapter();
    }


    @Override
    public BannerAd createBanner(String adType, String adIcon) {
        return new BytedanceInterstitialAdapter();
    }

    @Override
    public RewardAd createReward(String adType, String adIcon) {
        return new BytedanceSplashAdapter();
    }

    @Override
    public NativeAd2 createNative(String adType, String adIcon) {
        return new BytedanceRewardedVideoAdapter();
    }

    @Override
    public SplashAd2 createSplash(String adType) {
        return null;
    }
}

/*
 * Supplies GDT-backed ad objects by format, building one new adapter per call and ignoring unit id
 * and weight. Unlike the Facebook factory, the reward creator also returns an adapter.
 * Availability checks whether the GDT manager class can be loaded.
 */
package tech.valmedex;

public class GdtAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return GdtSdkHelper.isSdkAvailable();
    }

    @Override
    public InterstitialAd2 createInterstitial(String unitId) {
        return new GdtBannerMediation();
    }

    @Override
    public BannerAd createBanner(String unitId, String weight) {
        return new GdtInterstitialMediation();
    }

    @Override
    public RewardAd createReward(String unitId, String weight) {
        return new GdtSplashAdapter();
    }

    @Override
    public SplashAd2 createSplash(String unitId) {
        return new GdtNativeMediation();
    }

    @Override
    public NativeAd2 createNative(String unitId, String weight) {
        return new GdtRewardedVideoAdapter();
    }
}

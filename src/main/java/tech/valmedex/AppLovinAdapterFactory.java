/*
 * Hands out AppLovin-backed adapters and reports itself available only when the AppLovin SDK
 * classes load. Interstitial requests get a new AppLovinBannerAdapter, banner requests a new
 * ApplovinInterstitialAdapter, and native requests a new ApplovinRewardedAdapter; splash and
 * reward get null.
 */
package tech.valmedex;

public class AppLovinAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return AppLovinAvailability.isAvailable();
    }

    @Override
    public InterstitialAd2 createInterstitial(String unitId) {
        return new AppLovinBannerAdapter();
    }

    @Override
    public BannerAd createBanner(String unitId, String format) {
        return new ApplovinInterstitialAdapter();
    }

    @Override
    public NativeAd2 createNative(String unitId, String format) {
        return new ApplovinRewardedAdapter();
    }

    @Override
    public SplashAd2 createSplash(String unitId) {
        return null;
    }

    @Override
    public RewardAd createReward(String unitId, String format) {
        return null;
    }
}

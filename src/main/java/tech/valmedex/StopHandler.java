/*
 * Returns a new com.hytt adapter on each factory call, gated by RewardInitializer.isAvailable. The
 * type and unitId arguments are ignored, and createSplash returns null.
 */
package tech.valmedex;

public class StopHandler implements AdProvider {

    @Override
    public boolean isAvailable() {
        return RewardInitializer.isAvailable();
    }

    @Override
    public BannerAd createBanner(String type, String unitId) {
        // A fresh instance for every call, so no load state is shared between units.
        return new HyInterstitialAdapter();
    }

    @Override
    public NativeAd2 createNative(String type, String unitId) {
        return new HyRewardedVideoAdapter();
    }

    @Override
    public SplashAd2 createSplash(String type) {
        return null;
    }

    @Override
    public RewardAd createReward(String type, String unitId) {
        return new HySplashAdapter();
    }

    @Override
    public InterstitialAd2 createInterstitial(String type) {
        return new HyBannerAdapter();
    }

}

/*
 * Hands out AdColony adapters by ad kind, and reports itself available only when the AdColony SDK
 * classes load. Banner requests get a new AdColonyInterstitialAdapter, native requests get the
 * shared per-zone AdColonyRewardedAdapter keyed by format, and other kinds get null.
 */
package tech.valmedex;

public class AdColonyAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return AdColonyManager.isAvailable();
    }

    @Override
    public InterstitialAd2 createInterstitial(String unitId) {
        return null;
    }

    @Override
    public BannerAd createBanner(String unitId, String format) {
        return new AdColonyInterstitialAdapter();
    }

    @Override
    public NativeAd2 createNative(String unitId, String format) {
        return AdColonyRewardedAdapter.getInstance(format);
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

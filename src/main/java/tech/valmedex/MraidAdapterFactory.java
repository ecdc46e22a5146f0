/*
 * Provider of MRAID-backed ad units: the interstitial slot gets MraidBannerAdapter and the banner
 * slot gets MraidActivityAdapter, each call making a new instance.
 */
package tech.valmedex;

public class MraidAdapterFactory implements AdProvider {
    @Override
    public NativeAd2 createNative(String version, String placementId) {
        // Native, splash and reward formats are not offered, so these factory methods return null.
        return null;
    }
    @Override
    public SplashAd2 createSplash(String placementId) {
        return null;
    }

    @Override
    public RewardAd createReward(String version, String placementId) {
        return null;
    }

    @Override
    public InterstitialAd2 createInterstitial(String placementId) {
        return new MraidBannerAdapter();
    }

    @Override
    public BannerAd createBanner(String version, String placementId) {
        return new MraidActivityAdapter();
    }

    @Override
    public boolean isAvailable() {
        // Reports available unconditionally; no SDK check is made.
        return true;
    }
}

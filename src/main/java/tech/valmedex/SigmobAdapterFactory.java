/*
 * Provider for the Sigmob SDK: native requests go to SplashAdapterFactory, banner requests go to
 * the shared per-key SigmobInterstitialAdapter, and splash, reward and interstitial requests
 * return null.
 */
package tech.valmedex;

public class SigmobAdapterFactory implements AdProvider {
    @Override
    public NativeAd2 createNative(String version, String key) {
        return SplashAdapterFactory.getInstance(key);
    }

    @Override
    public SplashAd2 createSplash(String key) {
        return null;
    }

    @Override
    public RewardAd createReward(String version, String key) {
        return null;
    }

    @Override
    public InterstitialAd2 createInterstitial(String key) {
        return null;
    }

    @Override
    public BannerAd createBanner(String version, String key) {
        // getInstance returns the cached adapter for the key, or null when the key is empty.
        return SigmobInterstitialAdapter.getInstance(key);
    }

    @Override
    public boolean isAvailable() {
        // Availability depends on whether the WindAds class can be loaded.
        return SigmobHelper.isSdkAvailable();
    }
}

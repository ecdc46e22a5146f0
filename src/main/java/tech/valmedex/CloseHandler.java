package tech.valmedex;

/**
 * Provider registered for source encryptedString8. The build holds no adapters for that network,
 * so it reports itself unavailable and the registry skips it.
 */
public class CloseHandler implements AdProvider {
    @Override
    public boolean isAvailable() {
        // Always false, so the registry never asks this provider for an ad. Every create method
        // below returns null anyway, so any caller must handle null.
        return false;
    }

    @Override
    public NativeAd2 createNative(String adUnitId, String adkey) {
        return null;
    }

    @Override
    public SplashAd2 createSplash(String adUnitId) {
        return null;
    }

    @Override
    public RewardAd createReward(String adUnitId, String adkey) {
        return null;
    }

    @Override
    public BannerAd createBanner(String adUnitId, String adkey) {
        return null;
    }

    @Override
    public InterstitialAd2 createInterstitial(String adUnitId) {
        return null;
    }
}

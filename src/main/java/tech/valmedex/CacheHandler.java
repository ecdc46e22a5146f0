/*
 * Supplies Chartboost-backed adapters. Availability follows whether the SDK classes load, and
 * banner and native requests get the per-location interstitial and rewarded video adapters, with
 * params used as the location. Splash, reward and interstitial requests return null, and the
 * network argument is not consulted.
 */
package tech.valmedex;

public class CacheHandler implements AdProvider {
    public CacheHandler() {

    }

    @Override
    public boolean isAvailable() {
        return ActivityObserver.isAvailable();
    }

    @Override
    public BannerAd createBanner(String network, String params) {
        return ChartboostInterstitialAdapter.getInstance(params);
    }

    @Override
    public NativeAd2 createNative(String network, String params) {
        return ChartboostRewardedVideoAdapter.getInstance(params);
    }

    @Override
    public SplashAd2 createSplash(String network) {
        return null;
    }

    @Override
    public RewardAd createReward(String network, String params) {
        return null;
    }

    @Override
    public InterstitialAd2 createInterstitial(String network) {
        return null;
    }
}

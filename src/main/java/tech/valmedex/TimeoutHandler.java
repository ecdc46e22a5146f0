/*
 * Supplies Tapjoy-backed ad units and reports itself available only when Tapjoy's classes can be
 * loaded. Banner and native requests each get a new Tapjoy placement adapter, whatever the
 * strategy and network ids. Splash, reward and interstitial return null.
 */
package tech.valmedex;

public class TimeoutHandler implements AdProvider {

    @Override
    public boolean isAvailable() {
        return TapjoyHelper.isSdkPresent();
    }

    @Override
    public BannerAd createBanner(final String strategyId, final String networkId) {
        return new TapjoyInterstitialAdapter();
    }

    @Override
    public NativeAd2 createNative(final String strategyId, final String networkId) {
        return new TapjoyRewardedVideoAdapter();
    }

    @Override
    public SplashAd2 createSplash(final String strategyId) {
        return null;
    }

    @Override
    public RewardAd createReward(final String strategyId, final String networkId) {
        return null;
    }

    @Override
    public InterstitialAd2 createInterstitial(final String strategyId) {
        return null;
    }

}

/*
 * Supplies ad units backed by the TaurusX SDK, and reports itself available only when that SDK's
 * classes can be loaded. With the shared-loader strategy, banner and native units come from
 * per-network singletons. Every other request gets a new unit on each call, and splash returns
 * null.
 */
package tech.valmedex;

public class DismissHandler implements AdProvider {

    @Override
    public boolean isAvailable() {
        return VideoInitializer.isSdkPresent();
    }

    @Override
    public BannerAd createBanner(final String strategyId, final String networkId) {
        // Gives one shared unit per network id; getInstance returns null when networkId is null or
        // empty.
        if(AdConst.SHARED_LOADER_STRATEGY.equals(strategyId)) {
            return TaurusXSharedInterstitialAdapter.getInstance(networkId);
        }
        return new TaurusXInterstitialAd();
    }

    @Override
    public NativeAd2 createNative(final String strategyId, final String networkId) {
        if(AdConst.SHARED_LOADER_STRATEGY.equals(strategyId)) {
            return TaurusxRewardedVideoAdapter.getInstance(networkId);
        }
        return new TaurusXRewardedVideoAd();
    }

    @Override
    public SplashAd2 createSplash(final String strategyId) {
        return null;
    }

    @Override
    public RewardAd createReward(final String strategyId, final String networkId) {
        return new TaurusxSplashAdapter();
    }

    @Override
    public InterstitialAd2 createInterstitial(final String strategyId) {
        return new TaurusXBannerAdapter();
    }

}

/*
 * Supplies the Baidu adapters for each ad format when the Baidu SDK classes are present. The
 * adType and adIcon arguments are ignored.
 */
package tech.valmedex;

public class BaiduAdapterFactory implements AdProvider {
    @Override
    public boolean isAvailable() {
        return BaiduHelper.isSdkAvailable();
    }

    /**
     * The interstitial format gets BaiduBannerAdapter, the banner format BaiduInterstitialAdapter,
     * and the native format BaiduRewardedAdapter.
     */
    @Override
    public InterstitialAd2 createInterstitial(String adType) {
        return new BaiduBannerAdapter();
    }


    @Override
    public BannerAd createBanner(String adType, String adIcon) {
        return new BaiduInterstitialAdapter();
    }

    @Override
    public NativeAd2 createNative(String adType, String adIcon) {
        return new BaiduRewardedAdapter();
    }

    /**
     * Splash and reward are unsupported here and return null.
     */
    @Override
    public SplashAd2 createSplash(String adType) {
        return null;
    }

    @Override
    public RewardAd createReward(String adType, String adIcon) {
        return null;
    }
}

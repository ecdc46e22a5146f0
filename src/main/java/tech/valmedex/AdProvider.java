/*
 * Factory contract for one ad source: it reports availability and builds each format, and only the
 * native, reward and banner factories take an adkey.
 */
package tech.valmedex;

public interface AdProvider
{
    boolean isAvailable();
    NativeAd2 createNative(String adUnitId, String adkey);
    SplashAd2 createSplash(String adUnitId);
    RewardAd createReward(String adUnitId, String adkey);
    BannerAd createBanner(String adUnitId, String adkey);
    InterstitialAd2 createInterstitial(String adUnitId);
}

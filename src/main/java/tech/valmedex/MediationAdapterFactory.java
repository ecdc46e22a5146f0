/*
 * Supplies adapters for the Kuaishou network when its SDK is present at runtime. The name
 * arguments are ignored and each call builds a new adapter, while splash and interstitial requests
 * always get null.
 */
package tech.valmedex;

public class MediationAdapterFactory implements AdProvider {

  public MediationAdapterFactory() {

  }

  @Override
  public boolean isAvailable() {
    // Availability depends only on whether the Kuaishou SDK classes can be loaded.
    return KuaishouHelper.isSdkPresent();
  }

  @Override
  public BannerAd createBanner(String name, String subname) {
    return new KuaishouInterstitial();
  }

  @Override
  public RewardAd createReward(String name, String subname) {
    return new KuaishouSplashAdapter();
  }

  @Override
  public NativeAd2 createNative(String name, String subname) {
    return new KuaishouRewardedVideoAdapter();
  }

  @Override
  public SplashAd2 createSplash(String name) {
    return null;
  }

  @Override
  public InterstitialAd2 createInterstitial(String name) {
    return null;
  }

}

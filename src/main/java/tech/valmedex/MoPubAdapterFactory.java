/*
 * Maps each ad format to a provider object: createInterstitial returns a MoPubBannerAdapter, which
 * implements InterstitialAd2, createBanner a MoPubInterstitialAdapter, which implements BannerAd,
 * native ads come from AdapterRegistry by ad placement, and createReward returns null.
 */
package tech.valmedex;

public class MoPubAdapterFactory implements AdProvider {

	@Override
	public boolean isAvailable() {
		return MoPubAvailability.isMoPubAvailable();
	}

	@Override
	public InterstitialAd2 createInterstitial(String appPlacement) {
		return new MoPubBannerAdapter();
	}

	@Override
	public BannerAd createBanner(String appPlacement, String adPlacement) {
		return new MoPubInterstitialAdapter();
	}

	@Override
	public SplashAd2 createSplash(String appPlacement) {
		return new NativeAdapterImpl();
	}

	@Override
	public NativeAd2 createNative(String appPlacement, String adPlacement) {
		return AdapterRegistry.create(adPlacement);
	}

	@Override
	public RewardAd createReward(String appPlacement, String adPlacement) {
		return null;
	}

}

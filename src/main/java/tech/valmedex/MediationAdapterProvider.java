/*
 * Supplies Mintegral-backed ad objects to the mediation layer and reports itself available only
 * when the Mintegral SDK classes load. The banner slot gets the interstitial video adapter and the
 * native slot gets the reward video adapter. The splash, reward and interstitial slots return
 * null, and the unit id and model name are ignored.
 */
package tech.valmedex;

public class MediationAdapterProvider implements AdProvider {

    @Override
    public boolean isAvailable() {
        return MintegralHelper.isAvailable();
    }

    @Override
    public BannerAd createBanner(String unitId, String modelName) {
        return new MintegralInterstitialAdapter();
    }

    @Override
    public NativeAd2 createNative(String unitId, String modelName) {
        return new MintegralRewardVideoAdapter();
    }

    @Override
    public SplashAd2 createSplash(String unitId) {
        return null;
    }

    @Override
    public RewardAd createReward(String unitId, String modelName) {
        return null;
    }

    @Override
    public InterstitialAd2 createInterstitial(String unitId) {
        return null;
    }
}

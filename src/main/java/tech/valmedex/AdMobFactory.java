/*
 * Supplies the AdMob-backed implementation for each ad kind requested through AdProvider and
 * reports availability by whether the MobileAds class can be loaded. Only createNative looks at
 * its format id; the other methods ignore their ids.
 */
package tech.valmedex;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdMobFactory implements AdProvider {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.LOG_TAG);
    /**
     * Shared by every createNative call that falls back, so there is one fallback adapter per
     * process.
     */
    private static AdMobRewardedAdapter cachedAd;

    @Override
    public boolean isAvailable() {
        return AdMobHelper.isSupported();
    }

    @Override
    public InterstitialAd2 createInterstitial(String formatId) {
        return new AdMobBannerAd();
    }

    @Override
    public BannerAd createBanner(String formatId, String placeId) {
        return new AdMobInterstitialAd();
    }

    @Override
    public RewardAd createReward(String formatId, String placeId) {
        // No reward implementation is offered; callers get null.
        return null;
    }

    @Override
    public SplashAd2 createSplash(String formatId) {
        return new AdMobNativeAd();
    }

    @Override
    public NativeAd2 createNative(String formatId, String placeId) {
        // Any format other than the splash one first tries AdMobRewardedAd, whose constructor
        // throws when no configured class yields an ad; on that failure, and for the splash
        // format, the cached AdMobRewardedAdapter is returned.
        if (!EncryptedStrings.FORMAT_SPLASH_SA.equalsIgnoreCase(formatId)) {
            try {
                return new AdMobRewardedAd();
            } catch (Throwable t) {
                logger.debug("failed to create AdmobMediationRewardedVideoAd", t);
            }
        }
        if (cachedAd == null) {
            cachedAd = new AdMobRewardedAdapter();
        }
        return cachedAd;
    }

}

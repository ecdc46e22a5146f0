/*
 * Wraps Tencent GDT full-screen ads for the mediation layer: a unified interstitial shown
 * full-screen or as a regular interstitial, or a splash ad fetched without being displayed. load
 * picks the SDK object from the third text setting, starts the fetch and stores the object in
 * adObject, while each callback reports through the shared ReportingListener. show2 later displays
 * the stored object according to its runtime type, and release drops it so that isReady2 turns
 * false.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 广点通
 */
public class GdtInterstitialMediation implements BannerAd {
    /**
     * Uses the same logger name constant as the other GDT adapters.
     */
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private Context appContext;
    /**
     * Holds a UnifiedInterstitialAD or a SplashAD, or null before load or after release.
     */
    private Object adObject;
    /**
     * The adjusted type string; show2 reads it again to choose between showFullScreenAD and show.
     */
    private String adType;
    private boolean adLoaded;
    private SyncSettings config;
    /**
     * Deadline in milliseconds copied from the settings and handed out by getExtra under the
     * encryptedString171 key.
     */
    private Long extra;

    private final ReportingListener<Ad> listeners = new ReportingListener<>();

    @Override
    public void load(Context context, AdRequest3 request, Map<String, Object> extras, AdListener2<Ad> listener) {
        appContext = context.getApplicationContext();
        config = AdUtils.parseSyncSettings(extras);
        extra = config.getDeadlineMillis();
        listeners.setNext(listener);
        listeners.applyConfig(extras);
        listeners.setActiveUnit(this);
        // The SDK objects are built with an Activity; any other context fails at once with code
        // 100009.
        if (!(context instanceof Activity)) {
            logger.debug("GdtMediationInterstitial onFailed no activity");
            listeners.reportLoadFailed(this, 100009);
            return;
        }
        Activity activity = (Activity) context;
        String posId = this.config.getFourthText();
        adType = this.config.getThirdText();
        // An empty type or the literal text null, in any case, falls back to encryptedString177;
        // for example, a third text of NULL gives a full-screen interstitial.
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = EncryptedStrings.encryptedString177;
        }

        // Two type constants share UnifiedInterstitialAD and differ only in the load and show
        // calls: encryptedString177 uses the full-screen pair, and encryptedString178 uses loadAD
        // and show.
        if (EncryptedStrings.encryptedString177.equalsIgnoreCase(adType) || EncryptedStrings.encryptedString178.equalsIgnoreCase(adType)) {
            UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onVideoCached() {
                    logger.debug("GdtMediationInterstitial onVideoCached");
                }

                @Override
                public void onADOpened() {
                    logger.debug("GdtMediationInterstitial onADOpened");
                }

                @Override
                public void onNoAD(AdError error) {
                    logger.debug("GdtMediationInterstitial onNoAD code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                    listeners.reportLoadFailed(GdtInterstitialMediation.this, error.getErrorCode());
                }

                @Override
                public void onADReceive() {
                    logger.debug("GdtMediationInterstitial onADReceive");
                    adLoaded = true;
                    listeners.reportLoaded(GdtInterstitialMediation.this);
                }

                @Override
                public void onADExposure() {
                    logger.debug("GdtMediationInterstitial onADExposure");
                    listeners.reportImpression(GdtInterstitialMediation.this);
                }

                @Override
                public void onADClosed() {
                    logger.debug("GdtMediationInterstitial onADClosed");
                    // A reward is reported only when the sixth text setting matches
                    // encryptedString139, and it is sent before the close event so listeners see
                    // the reward first.
                    if (config != null && EncryptedStrings.encryptedString139.equalsIgnoreCase(config.getSixthText())) {
                        listeners.reportReward(GdtInterstitialMediation.this, new CoinReward());
                    }
                    listeners.reportClosed(GdtInterstitialMediation.this);
                }

                @Override
                public void onADClicked() {
                    logger.debug("GdtMediationInterstitial onADClicked");
                    listeners.reportClicked(GdtInterstitialMediation.this);
                }

                @Override
                public void onADLeftApplication() {
                    logger.debug("GdtMediationInterstitial onADLeftApplication");
                    listeners.reportLeftApplication(GdtInterstitialMediation.this);
                }
            });
            // Video autoplays muted only when the settings are flagged; with null settings it is
            // not muted.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(config != null && config.isFlagged())
                    .build();
            iad.setVideoOption(videoOption);
            if (EncryptedStrings.encryptedString177.equalsIgnoreCase(adType)) {
                iad.loadFullScreenAD();
            } else {
                iad.loadAD();
            }
            // The return keeps the interstitial path from falling through into the splash check; a
            // type matching none of the three constants starts no request, reports nothing and
            // leaves adObject null.
            adObject = iad;
            return;
        }

        if (EncryptedStrings.encryptedString179.equalsIgnoreCase(adType)) {
            // A positive timeout is narrowed to int, for example 3000L becomes 3000; zero or a
            // negative value passes 0 to SplashAD.
            int timeoutMillis = 0;
            if (config.getTimeoutMillis() > 0) {
                timeoutMillis = (int) config.getTimeoutMillis();
            }
            SplashAD ad = new SplashAD(activity, posId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    logger.debug("GdtMediationInterstitial onADDismissed");
                    listeners.reportClosed(GdtInterstitialMediation.this);
                }

                @Override
                public void onADExposure() {
                    logger.debug("GdtMediationInterstitial onADExposure");
                    listeners.reportImpression(GdtInterstitialMediation.this);
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    logger.debug("GdtMediationInterstitial onADLoaded");
                    adLoaded = true;
                    listeners.reportLoaded(GdtInterstitialMediation.this);
                }

                @Override
                public void onADPresent() {
                    logger.debug("GdtMediationInterstitial onADPresent");
                }

                @Override
                public void onADClicked() {
                    logger.debug("GdtMediationInterstitial onADClicked");
                    listeners.reportClicked(GdtInterstitialMediation.this);
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    logger.debug("GdtMediationInterstitial onADTick:" + millisUntilFinished);
                }

                @Override
                public void onNoAD(AdError error) {
                    logger.debug("GdtMediationInterstitial onNoAD code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                    listeners.reportLoadFailed(GdtInterstitialMediation.this, error.getErrorCode());
                }
            }, timeoutMillis);
            // fetchAdOnly loads the splash without showing it; display happens later in show2
            // through showAd.
            ad.fetchAdOnly();
            adObject = ad;
        }
    }

    @Override
    public boolean isReady2() {
        // Readiness needs both a stored object and a success callback, so a request still in
        // flight reads as not ready.
        return adObject != null && adLoaded;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return config;
        }
        if (EncryptedStrings.encryptedString171.equals(key)) {
            return extra;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        // The unit id and delegate are updated before the null check so the failure below reaches
        // the new listener.
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        // A show call without a stored ad object reports a failed show with code 100008.
        if (adObject == null) {
            listeners.reportShowFailed(GdtInterstitialMediation.this, 100008);
            return;
        }
        // The current activity from AdManager may be null, and the branches below fall back to
        // other show calls in that case.
        Activity activity = AdManager.getInstance(appContext).getCurrentActivity();
        if (adObject instanceof UnifiedInterstitialAD) {
            UnifiedInterstitialAD iad = (UnifiedInterstitialAD) adObject;
            if (activity != null) {
                if (EncryptedStrings.encryptedString177.equalsIgnoreCase(adType)) {
                    iad.showFullScreenAD(activity);
                } else {
                    iad.show(activity);
                }
            } else {
                // With no current activity, the full-screen type uses an activity found from the
                // application context, and the other type uses the no-argument show.
                if (EncryptedStrings.encryptedString177.equalsIgnoreCase(adType)) {
                    iad.showFullScreenAD(AdUtils.findActivity(appContext));
                } else {
                    iad.show();
                }
            }
            // Shown is reported right after the show call, not on an SDK confirmation, so it fires
            // even if the SDK later fails to present the ad.
            listeners.reportShown(this);
        }

        if (adObject instanceof SplashAD) {
            SplashAD ad = (SplashAD) adObject;
            // The splash is drawn into the request's primary container, not the container the
            // banner path uses.
            ad.showAd(request.getPrimaryContainer());
            listeners.reportShown(this);
        }
    }

    @Override
    public void release() {
        // Only the reference is dropped here; the SDK object is not destroyed. isReady2 becomes
        // false because adObject is null.
        adObject = null;
        listeners.reset();
    }

    /**
     * Pause and resume do nothing for full-screen ads here.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}

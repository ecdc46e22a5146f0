/*
 * Loads a full-screen splash ad from the com.hytt SDK, sized to the display, and on show2 adds its
 * view to the request's primary container and shows it. load accepts one ad type only. The
 * settings' third text, replaced by a default when empty or "null", has to match
 * encryptedString179 ignoring case, or load reports 100001. A handled flag in the listener lets
 * only the first of onAdLoad or onError report a result. isReady2 needs both a held ad and a
 * successful load.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenSplashAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenSplashListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HyInterstitialAdapter implements BannerAd {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private Object interstitialAd;
    private Context appContext;
    private SyncSettings adParams;
    /**
     * Taken from the third text, with empty values or "null" replaced by encryptedString177. It is
     * checked against encryptedString179.
     */
    private String adType;
    private Long placementId;
    private boolean adLoaded;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> jsonObject, final AdListener2<Ad> adListener) {
        appContext = context.getApplicationContext();
        adParams = AdUtils.parseSyncSettings(jsonObject);
        placementId = adParams.getDeadlineMillis();

        callbacks.setNext(adListener);
        callbacks.applyConfig(jsonObject);
        callbacks.setActiveUnit(this);

        if (!(context instanceof Activity)) {
            logger.debug("HyMediationInterstitial onFailed no activity");
            callbacks.reportLoadFailed(this, 100009);
            return;
        }

        Activity activity = (Activity) context;

        String appId = adParams.getFourthText();
        adType = adParams.getThirdText();
        // The text "null" in any letter case is treated like an empty value.
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = EncryptedStrings.encryptedString177;
        }

        // A type mismatch fails with 100001 before any SDK object is built, so interstitialAd
        // keeps its previous value.
        if (!EncryptedStrings.encryptedString179.equalsIgnoreCase(adType)) {
            logger.debug("HyMediationInterstitial onFailed only splash" );
            callbacks.reportLoadFailed(this, 100001);
            return;
        }

        if (EncryptedStrings.encryptedString179.equalsIgnoreCase(adType)) {
            // Full display size in pixels, taken from the resources' display metrics.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            HyAdXOpenSplashAd ad = new HyAdXOpenSplashAd(activity, appId, width, height, new HyAdXOpenSplashListener() {

                // Belongs to this one listener and therefore to one load. After either outcome has
                // been reported, later onAdLoad or onError calls are dropped, so the caller gets
                // at most one load result.
                boolean handled = false;

                void reportSuccess() {
                    if (handled) return;
                    handled = true;

                    logger.debug("HyMediationInterstitial onAdLoad");
                    // adLoaded is set before reportLoaded, so isReady2 is true inside that
                    // callback.
                    adLoaded = true;
                    callbacks.reportLoaded(HyInterstitialAdapter.this);
                }

                void reportFailed(int errCod, String errMsg) {
                    if (handled) return;
                    handled = true;

                    logger.debug("HyMediationInterstitial onError code:{} err:{}", errCod, errMsg);
                    // The SDK's errCod is only logged; the caller receives AdErrors.LOAD_FAILED.
                    callbacks.reportLoadFailed(HyInterstitialAdapter.this, AdErrors.LOAD_FAILED);
                }

                @Override
                public void onAdLoad() {
                    reportSuccess();
                }

                @Override
                public void onError(int errCod, String errMsg) {
                    reportFailed(errCod, errMsg);
                }

                @Override
                public void onAdShow() {
                    logger.debug("HyMediationInterstitial spl onAdShow");
                    callbacks.reportExposed(HyInterstitialAdapter.this);
                }

                @Override
                public void onAdClose() {
                    logger.debug("HyMediationInterstitial spl onAdClose");
                    callbacks.reportClosed(HyInterstitialAdapter.this);
                }

                @Override
                public void onAdClick() {
                    logger.debug("HyMediationInterstitial spl onAdClick");
                    callbacks.reportClicked(HyInterstitialAdapter.this);
                }

            });
            ad.load();
            interstitialAd = ad;
        }

    }

    @Override
    public boolean isReady2() {
        return interstitialAd != null && adLoaded;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> adListener) {
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(adListener);

        // A missing ad, either never loaded or released, reports 100008.
        if (interstitialAd == null) {
            callbacks.reportShowFailed(this, 100008);
            return;
        }

        if (interstitialAd instanceof HyAdXOpenSplashAd) {
            HyAdXOpenSplashAd ad = (HyAdXOpenSplashAd)interstitialAd;

            // The SDK view is added to the request's primary container; then show is called and
            // the show is reported.
            adRequest.getPrimaryContainer().addView(ad.getView());
            ad.show();
            callbacks.reportShown(this);
        }
    }

    @Override
    public void release() {
        // Clears the reference, so isReady2 is false from here even though adLoaded stays set.
        interstitialAd = null;
        callbacks.reset();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public Object getExtra(String key) {
        // Returns the parsed settings or placementId depending on the key; other keys give null.
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return adParams;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return placementId;
        }
        return null;
    }

}

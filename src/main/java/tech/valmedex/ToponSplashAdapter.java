/*
 * Prepares a Topon splash ad bound to an Activity and the request's primary container. load needs
 * the passed context to be an Activity and the request to have a container. It builds an
 * ATSplashAd with a listener that logs each event and forwards it to the ReportingListener. No
 * load method is called on the ad here. The SDK load callback sets adLoaded, and isReady2 reads
 * it. show2 only checks that the ad object exists and reports onAdLoaded. release destroys the ad
 * and clears the flag.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToponSplashAdapter implements RewardAd {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private SyncSettings adConfig;
    private Long loadTag;
    private String placementId;
    private Context context;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private ATSplashAd splashAd;
    /**
     * Set by the SDK load callback; its boolean argument is not read.
     */
    private boolean adLoaded = false;

    ///////////////////////////////////////
    // Constructors - Public
    ///////////////////////////////////////

    public ToponSplashAdapter() {
    }

    @Override
    public void load(Context context,
                     AdRequest3 req,
                     Map<String, Object> config,
                     AdListener2<Ad> listener) {
        // The stored copy is the application context, but the Activity check below uses the
        // original parameter.
        this.context = context.getApplicationContext();
        this.adConfig = AdUtils.parseSyncSettings(config);
        this.loadTag = this.adConfig.getDeadlineMillis();
        this.callbacks.setNext(listener);
        this.callbacks.applyConfig(config);
        this.callbacks.setActiveUnit(this);
        // The Activity check comes first. A non-Activity context with no container reports 100009,
        // not 100011.
        if (!(context instanceof Activity)) {
            logger.debug("ToponMediationSplash onFailed no activity");
            callbacks.onAdLoadFailed(this, 100009);
            return;
        }
        if (req.getPrimaryContainer() == null) {
            logger.debug("ToponMediationSplash onFailed no parent");
            callbacks.onAdLoadFailed(this, 100011);
            return;
        }
        Activity activity = (Activity) context;
        String adUnitId = this.adConfig.getFourthText();
        this.placementId = this.adConfig.getThirdText();
        // The splash ad is tied at construction to the Activity, the container and the unit id
        // from config (its fourth text).
        ATSplashAd ad = new ATSplashAd(activity, req.getPrimaryContainer(), adUnitId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean b) {
                logger.debug("ToponMediationSplash onAdLoaded");
                // Records the flag and reports load success once the ad has actually loaded.
                adLoaded = true;
                callbacks.onAdOpened(ToponSplashAdapter.this);
            }

            @Override
            public void onNoAdError(AdError adError) {
                logger.debug("ToponMediationSplash onNoAdError code:" + adError.getCode() + " msg:" + adError.getMessage());
                // The SDK error code is passed on unchanged after it is logged.
                callbacks.onAdLoadFailed(ToponSplashAdapter.this, adError.getCode());
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                logger.debug("ToponMediationSplash onAdShow");
                // Display is forwarded as onAdLeftApplication, a click as onAdCompleted, and
                // dismissal as onAdImpression.
                callbacks.onAdLeftApplication(ToponSplashAdapter.this);
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                logger.debug("ToponMediationSplash onAdClick");
                callbacks.onAdCompleted(ToponSplashAdapter.this);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                logger.debug("ToponMediationSplash onAdDismiss");
                callbacks.onAdImpression(ToponSplashAdapter.this);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        logger.debug("ToponMediationSplash loadAd adId:" + adUnitId);
        // Only the object is stored. adLoaded changes when the SDK calls back.
        this.splashAd = ad;
    }

    @Override
    public boolean isReady2() {
        // True only once the splash object exists and an ad has actually loaded.
        return this.splashAd != null && adLoaded;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key))
            return this.adConfig;
        if (EncryptedStrings.encryptedString171.equals(key))
            return this.loadTag;
        return null;
    }

    @Override
    public void show2(AdRequest3 req, AdListener2<Ad> listener) {
        this.callbacks.setUnitId(req != null ? req.getAdUnitId() : null);
        this.callbacks.setDelegate(listener);
        // Only the object's presence is checked, not adLoaded. No show call is made because the ad
        // was bound to its container at construction.
        if (this.splashAd == null) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        callbacks.onAdLoaded(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        // The field is cleared before onDestory runs, and the null check makes a second release
        // harmless.
        ATSplashAd ad = this.splashAd;
        this.splashAd = null;
        if (ad != null) ad.onDestory();
        this.splashAd = null;
        // Reset so isReady2 stays false until a later load gets an SDK load callback.
        adLoaded = false;
        this.callbacks.reset();
    }
}

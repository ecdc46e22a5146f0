/*
 * Loads a TaurusX splash ad into the request's primary container and forwards its SDK events,
 * logged, to a ReportingListener. load builds a new SplashAd each time, set muted from the config
 * flag, and starts loading it. The SDK load callback sets adLoaded, which isReady2 reads together
 * with the presence of the ad object. show2 makes no SDK call: it only checks that an ad object
 * exists and reports onAdLoaded. release destroys the ad and clears the flag.
 */
package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.api.ad.SplashAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaurusxSplashAdapter implements RewardAd {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    /**
     * Parsed config, returned by getExtra under the EncryptedStrings.encryptedString155 key.
     */
    private SyncSettings adConfig;
    /**
     * The deadline value from config, returned by getExtra under the
     * EncryptedStrings.encryptedString171 key.
     */
    private Long loadTag;
    private String placementId;
    private Context context;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private SplashAd splashAd;
    private boolean adLoaded = false;

    ///////////////////////////////////////
    // Constructors - Public
    ///////////////////////////////////////

    public TaurusxSplashAdapter() {
    }

    @Override
    public void load(Context context,
                     AdRequest3 req,
                     Map<String, Object> config,
                     AdListener2<Ad> listener) {
        this.context = context.getApplicationContext();
        this.adConfig = AdUtils.parseSyncSettings(config);
        this.loadTag = this.adConfig.getDeadlineMillis();
        this.callbacks.setNext(listener);
        this.callbacks.applyConfig(config);
        this.callbacks.setActiveUnit(this);
        // The container is checked first. Without one, 100011 is reported, no SplashAd is created,
        // and any earlier splashAd is left in place.
        if (req.getPrimaryContainer() == null) {
            logger.debug("TaurusxMediationSplash onFailed no parent");
            callbacks.onAdLoadFailed(this, 100011);
            return;
        }
        String adUnitId = this.adConfig.getFourthText();
        this.placementId = this.adConfig.getThirdText();

        // The SplashAd gets the caller's context, not the application context stored above.
        SplashAd ad = new SplashAd(context);
        ad.setAdUnitId(adUnitId);
        // Muting follows the isFlagged value from config.
        ad.setMuted(this.adConfig.isFlagged());
        ad.setContainer(req.getPrimaryContainer());
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                logger.debug("TaurusxMediationSplash onAdFailedToLoad code:" + adError.getCode() + " msg:" + adError.getMessage());
                // The SDK error code is passed on unchanged after it is logged.
                callbacks.onAdLoadFailed(TaurusxSplashAdapter.this, adError.getCode());
            }

            @Override
            public void onAdLoaded() {
                logger.debug("TaurusxMediationSplash onAdLoaded");
                // Records the flag and reports load success once the ad has actually loaded.
                adLoaded = true;
                callbacks.onAdOpened(TaurusxSplashAdapter.this);
            }

            @Override
            public void onAdShown() {
                logger.debug("TaurusxMediationSplash onAdShown");
                // Display is forwarded as onAdLeftApplication, a click as onAdCompleted, and close
                // as onAdImpression.
                callbacks.onAdLeftApplication(TaurusxSplashAdapter.this);
            }

            @Override
            public void onAdClicked() {
                logger.debug("TaurusxMediationSplash onAdClicked");
                callbacks.onAdCompleted(TaurusxSplashAdapter.this);
            }

            @Override
            public void onAdClosed() {
                logger.debug("TaurusxMediationSplash onAdClosed");
                callbacks.onAdImpression(TaurusxSplashAdapter.this);
            }
        });
        logger.debug("TaurusxMediationSplash loadAd adId:" + adUnitId);
        ad.loadAd();
        // The field is set only after loadAd returns, and isReady2 needs both this field and
        // adLoaded.
        this.splashAd = ad;
    }

    @Override
    public boolean isReady2() {
        // True only once loadAd has been issued and an ad has actually loaded.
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
        // Only the ad object's existence is checked here, not adLoaded.
        if (this.splashAd == null) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        // No show call is made; the ad was tied to the container during load.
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
        // The field is cleared before destroy runs, so later calls see no ad. The null check makes
        // a second release harmless.
        SplashAd ad = this.splashAd;
        this.splashAd = null;
        if (ad != null) ad.destroy();
        // Reset so isReady2 stays false until the next load gets an SDK load callback.
        this.adLoaded = false;
        this.callbacks.reset();
    }
}

/*
 * Loads and shows a Topon full-screen interstitial. load parses config, chooses a placement id,
 * and builds a new ATInterstitial each time with a listener that forwards SDK events to the
 * ReportingListener, then starts the load. Readiness is asked of the SDK through isAdReady on each
 * check. show2 shows on the current activity when there is one. release calls the SDK's onDestory
 * and drops the object.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToponInterstitialAdapter implements BannerAd {
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    /**
     * Application context kept for the AdManager lookup in show2.
     */
    private Context context;
    private Long loadTag;
    private SyncSettings adConfig;
    private ATInterstitial interstitial;
    private String placementId;

    ///////////////////////////////////////
    // Constructors - Public
    ///////////////////////////////////////

    public ToponInterstitialAdapter() {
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
        String adUnitId = this.adConfig.getFourthText();
        this.placementId = this.adConfig.getThirdText();
        // A placement id that is empty, null, or the text "null" in any case falls back to
        // EncryptedStrings.encryptedString177. Example: "NULL" matches equalsIgnoreCase and takes
        // the fallback.
        if (TextUtils.isEmpty(this.placementId) || "null".equalsIgnoreCase(this.placementId)) {
            this.placementId = EncryptedStrings.encryptedString177;
        }
        ATInterstitial interstitial = new ATInterstitial(context, adUnitId);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // SDK load success is reported as onAdOpened, a click as onAdCompleted, display as
                // onAdLeftApplication, and close as onAdImpression.
                callbacks.onAdOpened(ToponInterstitialAdapter.this);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                callbacks.onAdLoadFailed(ToponInterstitialAdapter.this, adError.getCode());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                callbacks.onAdCompleted(ToponInterstitialAdapter.this);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                callbacks.onAdLeftApplication(ToponInterstitialAdapter.this);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                callbacks.onAdImpression(ToponInterstitialAdapter.this);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        logger.debug("ToponMediationInterstitial loadAd adId:" + adUnitId);
        interstitial.load();
        // Set after load is called, so isReady2 stays false until both this field is set and the
        // SDK reports an ad as ready.
        this.interstitial = interstitial;
    }

    @Override
    public boolean isReady2() {
        return this.interstitial != null && this.interstitial.isAdReady();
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
        // This catches both show2 before any load and an ad that is not ready yet, reporting
        // 100008 in either case.
        if (this.interstitial == null || !this.interstitial.isAdReady()) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        // context is non-null here, because interstitial exists only after load, which also set
        // context.
        Activity activity = AdManager.getInstance(context).getCurrentActivity();
        if (activity != null)
            this.interstitial.show(activity);
        else
            this.interstitial.show();
        // Reported after the show call is handed to the SDK; later SDK events arrive through the
        // listener.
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
        if (this.interstitial != null) {
            // onDestory is the SDK's method name as it stands. The field is cleared whether or not
            // an object existed.
            this.interstitial.onDestory();
        }
        this.interstitial = null;
        this.callbacks.reset();
    }
}

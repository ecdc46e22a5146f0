/*
 * Loads and shows a Topon rewarded video. load parses config, chooses a placement id with the same
 * fallback rule as the interstitial adapter, and builds a new ATRewardVideoAd each time. It wires
 * that ad to the ReportingListener and starts the load. Readiness comes from the SDK's isAdReady.
 * show2 plays the ad on the current activity when there is one, and release calls the SDK's
 * onDestory.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToponRewardedVideoAdapter implements NativeAd2 {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    /**
     * Application context used to look up the current activity in show2.
     */
    private Context context;
    private Long loadTag;
    private SyncSettings adConfig;
    private ATRewardVideoAd rewardVideoAd;
    private String placementId;

    ///////////////////////////////////////
    // Constructors - Public
    ///////////////////////////////////////

    public ToponRewardedVideoAdapter() {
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
        // An empty placement id, or the text "null" in any case, is replaced by
        // EncryptedStrings.encryptedString177.
        if (TextUtils.isEmpty(this.placementId) || "null".equalsIgnoreCase(this.placementId)) {
            this.placementId = EncryptedStrings.encryptedString177;
        }
        ATRewardVideoAd ad = new ATRewardVideoAd(context, adUnitId);
        ad.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // SDK load success is reported as onAdOpened, and a failure passes the SDK code on
                // unchanged.
                callbacks.onAdOpened(ToponRewardedVideoAdapter.this);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                callbacks.onAdLoadFailed(ToponRewardedVideoAdapter.this, adError.getCode());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Playback start is forwarded as onAdLeftApplication, close as onAdImpression, and
                // a click as onAdCompleted.
                callbacks.onAdLeftApplication(ToponRewardedVideoAdapter.this);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                callbacks.onAdImpression(ToponRewardedVideoAdapter.this);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                callbacks.onAdCompleted(ToponRewardedVideoAdapter.this);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // The ATAdInfo is not read; each reward is reported as a new CoinReward.
                // onAgainReward produces no event.
                callbacks.onUserEarnedReward(ToponRewardedVideoAdapter.this, new CoinReward());
            }

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {

            }
        });
        logger.debug("ToponMediationRewardedVideoAd loadAd adId:" + adUnitId);
        ad.load();
        // Set after load is called. isReady2 needs both this field and the SDK's isAdReady.
        this.rewardVideoAd = ad;
    }

    @Override
    public boolean isReady2() {
        return this.rewardVideoAd != null && this.rewardVideoAd.isAdReady();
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
        // Covers both show2 before any load and an ad that is still loading, reporting 100008.
        if (this.rewardVideoAd == null || !this.rewardVideoAd.isAdReady()) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        // context is set whenever rewardVideoAd exists, since both are assigned in load.
        Activity activity = AdManager.getInstance(context).getCurrentActivity();
        if (activity != null)
            this.rewardVideoAd.show(activity);
        else
            this.rewardVideoAd.show();
        // Reported right after the show call is handed over; reward and close events follow
        // through the SDK listener.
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
        if (this.rewardVideoAd != null) {
            // The field is cleared afterwards even when it was already null, so release can be
            // repeated.
            this.rewardVideoAd.onDestory();
        }
        this.rewardVideoAd = null;
        this.callbacks.reset();
    }
}

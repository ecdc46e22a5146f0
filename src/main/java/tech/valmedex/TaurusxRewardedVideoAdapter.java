/*
 * Wraps the TaurusX rewarded video for one unit id and forwards its events to a ReportingListener.
 * Instances are shared per unit id through a static map. load checks the configured unit id
 * against this instance's unit. It creates and wires the SDK ad object only once, then either
 * reports an ad that is already ready or starts an SDK load. show2 checks readiness and shows the
 * ad. release destroys the SDK ad, so the next load creates and wires it again. appContext is
 * static and shared by all instances, and each load overwrites it.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaurusxRewardedVideoAdapter implements NativeAd2, NativeAdMarker {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    /**
     * Only getInstance adds entries and nothing in this class removes them, so each unit's adapter
     * stays for the life of the process.
     */
    private static final Map<String, TaurusxRewardedVideoAdapter> instances = new HashMap<>();
    /**
     * Null until some instance's load has run, and show2 reads it.
     */
    private static Context appContext;
    private final ReportingListener<Ad> callbacks = new ReportingListener<>();
    private final String unitId;
    private SyncSettings adConfig;
    private Long loadTag;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Private, so getInstance is the only way in, and it has already filtered out empty ids.
     */
    private TaurusxRewardedVideoAdapter(String unitId) {
        if (TextUtils.isEmpty(unitId))
            throw new IllegalArgumentException();
        this.unitId = unitId;
    }

    /**
     * Synchronized so that concurrent calls for the same id share one instance. Example: two calls
     * with "u1" return the same object, while a null or empty id returns null.
     */
    public static synchronized TaurusxRewardedVideoAdapter getInstance(String unitId) {
        if (TextUtils.isEmpty(unitId))
            return null;
        TaurusxRewardedVideoAdapter instance = instances.get(unitId);
        if (null != instance)
            return instance;
        instance = new TaurusxRewardedVideoAdapter(unitId);
        instances.put(unitId, instance);
        return instance;
    }

    @Override
    public void load(Context context,
                     AdRequest3 req,
                     Map<String, Object> config,
                     AdListener2<Ad> listener) {
        // The application context is stored rather than the caller's, so the static field does not
        // hold an Activity.
        appContext = context.getApplicationContext();
        this.adConfig = AdUtils.parseSyncSettings(config);
        this.loadTag = this.adConfig.getDeadlineMillis();
        this.callbacks.setNext(listener);
        this.callbacks.applyConfig(config);
        this.callbacks.setActiveUnit(this);
        // The unit id from config must equal this instance's id. Example: an instance for "u1"
        // given config naming "u2" fails with 100001, reported straight to the caller's listener
        // rather than through callbacks.
        if (!unitId.equals(this.adConfig.getFourthText())) {
            listener.onAdLoadFailed(this, 100001);
            return;
        }
        // Only the first load after construction or release builds the SDK object. Later loads
        // reuse it, and its listener still reaches the new listener set on callbacks above.
        if (this.rewardedVideoAd == null) {
            this.rewardedVideoAd = TaurusXAdLoader.getRewardedVideo(context, unitId);
            RewardedVideoAd ad = this.rewardedVideoAd;
            ad.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onAdFailedToLoad(AdError adError) {
                    callbacks.onAdLoadFailed(TaurusxRewardedVideoAdapter.this, adError.getCode());
                }

                @Override
                public void onAdLoaded() {
                    // SDK load success is forwarded as onAdOpened on callbacks.
                    callbacks.onAdOpened(TaurusxRewardedVideoAdapter.this);
                }

                @Override
                public void onAdShown() {
                    callbacks.onAdLeftApplication(TaurusxRewardedVideoAdapter.this);
                }

                @Override
                public void onAdClicked() {
                    callbacks.onAdCompleted(TaurusxRewardedVideoAdapter.this);
                }

                @Override
                public void onAdClosed() {
                    callbacks.onAdImpression(TaurusxRewardedVideoAdapter.this);
                }

                @Override
                public void onVideoStarted() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onRewarded(RewardedVideoAd.RewardItem rewardItem) {
                    // The SDK reward item is not read; each reward is reported as a new
                    // CoinReward.
                    callbacks.onUserEarnedReward(TaurusxRewardedVideoAdapter.this, new CoinReward());
                }

                @Override
                public void onRewardFailed() {

                }
            });
        }
        // If an ad is already ready, success goes at once to the caller's listener and no new SDK
        // load starts.
        boolean ready = TaurusXAdLoader.isRewardedVideoReady(unitId);
        if (ready) {
            listener.onAdOpened(this);
            return;
        }
        // The load is started and code 100006 is reported through callbacks right away. A later
        // SDK onAdLoaded still arrives through the listener above.
        TaurusXAdLoader.loadRewardedVideo(context, unitId);
        callbacks.onAdLoadFailed(this, 100006);
    }

    @Override
    public boolean isReady2() {
        // Readiness is asked of the SDK by unit id each time, not kept in a field.
        return TaurusXAdLoader.isRewardedVideoReady(unitId);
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
        // When no ad is ready, 100008 is reported and nothing is shown.
        if (!TaurusXAdLoader.isRewardedVideoReady(unitId)) {
            callbacks.onAdFailed(this, 100008);
            return;
        }
        // The SDK is given the current activity when there is one, or shows without an activity
        // otherwise.
        Activity act = AdManager.getInstance(appContext).getCurrentActivity();
        if (act != null)
            TaurusXAdLoader.showRewardedVideo(act, unitId);
        else
            TaurusXAdLoader.showRewardedVideo(unitId);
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
        // The instance stays in the map. Clearing rewardedVideoAd makes the next load build and
        // wire a fresh SDK object.
        TaurusXAdLoader.destroyAd(unitId);
        this.rewardedVideoAd = null;
        this.callbacks.reset();
    }
}

/*
 * Adapts Chartboost rewarded videos for one named location, keeping one adapter and one
 * ReportingListener chain per location in static maps. load checks the app id and that the
 * settings' fourth text names this location, then either notifies the caller at once or requests
 * caching and moves the caller's listener into the chain. The delegate installed by
 * ActivityObserver looks up the same chain, so click, completion reward and dismissal from the SDK
 * reach the listener most recently set by load or show2.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChartboostRewardedVideoAdapter implements NativeAd2, NativeAdMarker {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Keyed by location and only ever added to, so repeated getInstance calls for a location
     * return one adapter.
     */
    private static final Map<String, ChartboostRewardedVideoAdapter> instances = new HashMap<>();
    /**
     * Shared per location between this adapter and the SDK delegate. An entry is created on first
     * use by getCallbacks.
     */
    private static final Map<String, ReportingListener<Ad>> callbacksByLocation = new HashMap<>();

    private final String location;

    private SyncSettings config;
    private Long placementId;

    /**
     * Synchronized on the class. An empty or null location yields null instead of an adapter.
     */
    public static synchronized ChartboostRewardedVideoAdapter getInstance(final String location) {
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        ChartboostRewardedVideoAdapter instance = instances.get(location);
        if (instance != null)
            return instance;
        instance = new ChartboostRewardedVideoAdapter(location);
        instances.put(location, instance);
        return instance;
    }

    private ChartboostRewardedVideoAdapter(String location) {
        if (TextUtils.isEmpty(location)) {
            throw new IllegalArgumentException();
        }
        this.location = location;
    }

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> adConfig, AdListener2<Ad> listener) {
        final AdConfig3 metadata = AdUtils.parseAdConfig3(adConfig);

        config = AdUtils.parseSyncSettings(adConfig);
        placementId = config.getDeadlineMillis();

        final ReportingListener<Ad> callbacks = getCallbacks();
        // Runs before any early return, so the chain is configured even when this load fails.
        callbacks.configureOnce(adConfig);
        // A missing app id fails straight to the caller's listener with code 100001, bypassing the
        // chain.
        if (TextUtils.isEmpty(metadata.getChartboostAppId())) {
            listener.onAdLoadFailed(ChartboostRewardedVideoAdapter.this, 100001);
            return;
        }

        // The settings' fourth text must equal this adapter's location, or the load fails with
        // 100001.
        if (!location.equals(config.getFourthText())) {
            listener.onAdLoadFailed(ChartboostRewardedVideoAdapter.this, 100001);
            return;
        }

        // A video already cached goes straight to onAdOpened. Otherwise caching is requested, and
        // the chain, now holding the caller's listener, reports code 100006.
        final boolean hasRewardedVideo = Chartboost.hasRewardedVideo(this.location);
        if (hasRewardedVideo) {
            listener.onAdOpened(ChartboostRewardedVideoAdapter.this);
        } else {
            Chartboost.cacheRewardedVideo(this.location);
            // move the listener over to our callbacks
            callbacks.setNext(listener);
            callbacks.applyConfig(adConfig);
            callbacks.setActiveUnit(this);
            callbacks.reportLoadFailed(this, 100006);
        }
    }

    @Override
    public boolean isReady2() {
        // Readiness is asked of Chartboost on every call, because this adapter keeps no ad object.
        return Chartboost.hasRewardedVideo(this.location);
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.encryptedString155.equals(key)) {
            return config;
        } else if (EncryptedStrings.encryptedString171.equals(key)) {
            return placementId;
        } else {
            return null;
        }
    }

    /**
     * Creates the location's chain on first use. The delegate in ActivityObserver and this
     * adapter's methods reach it through here.
     */
    ReportingListener<Ad> getCallbacks() {
        ReportingListener<Ad> callbacks = callbacksByLocation.get(this.location);
        if (callbacks == null) {
            callbacks = new ReportingListener<>();
            callbacksByLocation.put(this.location, callbacks);
        }
        return callbacks;
    }

    @Override
    public void release() {
        // Resets only the location's shared chain. The adapter and Chartboost's cache stay as they
        // are.
        final ReportingListener<Ad> callbacks = getCallbacks();
        callbacks.reset();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        final ReportingListener<Ad> callbacks = getCallbacks();
        // Updated before the check, so a 100008 failure reaches this call's listener.
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        if (!Chartboost.hasRewardedVideo(this.location)) {
            callbacks.reportShowFailed(this, 100008);
            return;
        }

        Chartboost.showRewardedVideo(this.location);
        // Shown follows the show request directly. The reward and close arrive later through the
        // SDK delegate.
        callbacks.reportShown(this);
    }
}

/*
 * Adapts Chartboost interstitials for one named location, keeping one adapter and one
 * ReportingListener chain per location in static maps. load checks the app id and that the
 * settings' fourth text names this location. It then either tells the caller at once or asks
 * Chartboost to cache, and moves the caller's listener into the location's chain. The delegate
 * installed by ActivityObserver reaches the same chain through getInstance and getCallbacks. SDK
 * clicks and closes therefore arrive at whichever listener the last load or show2 installed.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChartboostInterstitialAdapter implements BannerAd, NativeAdMarker {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Keyed by location, and entries are only ever added, so a location maps to the same adapter
     * for the life of the process.
     */
    private static final Map<String, ChartboostInterstitialAdapter> instances = new HashMap<>();
    /**
     * One chain per location, created on first use by getCallbacks and kept, so SDK delegate
     * events and this adapter's own calls share it.
     */
    private static final Map<String, ReportingListener<Ad>> callbacksByLocation = new HashMap<>();

    private final String location;

    private SyncSettings config;
    private Long placementId;

    /**
     * Synchronized on the class. An empty or null location returns null instead of an adapter.
     */
    public static synchronized ChartboostInterstitialAdapter getInstance(final String location) {
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        ChartboostInterstitialAdapter instance = instances.get(location);
        if (instance != null)
            return instance;
        instance = new ChartboostInterstitialAdapter(location);
        instances.put(location, instance);
        return instance;
    }

    private ChartboostInterstitialAdapter(String location) {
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
        // Configures the chain before the checks below, so it has the ad config even when load
        // returns early.
        callbacks.configureOnce(adConfig);
        // These early failures go straight to the caller's listener, not through the chain, with
        // code 100001.
        if (TextUtils.isEmpty(metadata.getChartboostAppId())) {
            listener.onAdLoadFailed(ChartboostInterstitialAdapter.this, 100001);
            return;
        }

        // The config must belong to this location: a fourth text naming another location fails the
        // load.
        if (!location.equals(config.getFourthText())) {
            listener.onAdLoadFailed(ChartboostInterstitialAdapter.this, 100001);
            return;
        }

        // With an ad already cached, the caller is notified through onAdOpened. Otherwise caching
        // is requested, and the chain reports code 100006 to the listener it has just taken over.
        final boolean hasInterstitial = Chartboost.hasInterstitial(location);
        if (hasInterstitial == true) {
            listener.onAdOpened(ChartboostInterstitialAdapter.this);
        } else {
            Chartboost.cacheInterstitial(location);
            // move the listener over to our callbacks
            callbacks.setNext(listener);
            callbacks.applyConfig(adConfig);
            callbacks.setActiveUnit(this);
            callbacks.reportLoadFailed(this, 100006);
        }
    }

    @Override
    public boolean isReady2() {
        // Asks Chartboost each time, because the adapter stores no ad of its own.
        return Chartboost.hasInterstitial(this.location);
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
     * Creates the location's chain on first use. Adapter calls and the delegate in
     * ActivityObserver both go through this method, so they share one chain.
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
        // Only the location's chain is reset. The adapter instance and any ad Chartboost has
        // cached are left in place.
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
        // Unit id and delegate are set before the check, so a failure with 100008 goes to this
        // call's listener.
        callbacks.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        callbacks.setDelegate(listener);

        if (!Chartboost.hasInterstitial(this.location)) {
            callbacks.reportShowFailed(this, 100008);
            return;
        }

        Chartboost.showInterstitial(this.location);
        // Shown is reported right after the show request. Clicks and dismissal arrive later
        // through the SDK delegate.
        callbacks.reportShown(this);
    }
}

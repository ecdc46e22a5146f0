/*
 * Serves AdColony rewarded interstitials with one adapter per zone id, shared through static maps.
 * getInstance creates or returns the adapter for a zone. Each zone also has one shared
 * ReportingListener, so every load, show and release on that zone reports through the same relay.
 * load configures the SDK, registers the single static reward listener and requests an ad; the
 * fill callback stores the ad for show2, which shows it once and clears it. Rewards arrive through
 * the SDK-wide listener and are routed back by the reward's zone id.
 */
package tech.valmedex;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdColonyRewardedAdapter implements NativeAd2, NativeAdMarker {
    private static final Logger log = LoggerFactory.getLogger(EncryptedStrings.LOGGER_NAME);
    /**
     * Both maps are keyed by the non-empty zone id, so an adapter and its relay are found under
     * the same key.
     */
    private static final Map<String, AdColonyRewardedAdapter> instances = new HashMap<>();
    private static final Map<String, ReportingListener<Ad>> listenerMap = new HashMap<>();
    private static final AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(final AdColonyReward adColonyReward) {
            // A reward without a zone id finds no relay, because every key comes from an adapter
            // whose zone id is non-empty.
            String zoneId = adColonyReward.getZoneID() != null ? adColonyReward.getZoneID() : "";
            ReportingListener<Ad> listeners = listenerMap.get(zoneId);
            if (listeners != null) {
                // Only successful rewards are passed on, as one coin for the zone's adapter.
                if (adColonyReward.success())
                    listeners.onReward(instances.get(zoneId), new CoinReward());
            }
        }
    };

    private final String zoneId;
    private AdColonyInterstitial ad;
    private Long userId;
    private SyncSettings config;

    // One adapter per zone id
    public synchronized static AdColonyRewardedAdapter getInstance(String zoneId) {
        // A null or empty zone id yields null instead of an adapter, and repeated calls with the
        // same id return the same object.
        if (TextUtils.isEmpty(zoneId)) {
            return null;
        }
        AdColonyRewardedAdapter instance = instances.get(zoneId);
        if (instance != null) {
            return instance;
        }
        instance = new AdColonyRewardedAdapter(zoneId);
        instances.put(zoneId, instance);
        return instance;
    }

    private AdColonyRewardedAdapter(String zoneId) {
        if (TextUtils.isEmpty(zoneId)) {
            throw new IllegalArgumentException();
        }
        this.zoneId = zoneId;
    }

    @Override
    public void load(Context context, AdRequest3 request, Map<String, Object> parameters, final AdListener2<Ad> listener) {
        AdColonyManager.initialize(context, AdUtils.parseAdConfig3(parameters));
        config = AdUtils.parseSyncSettings(parameters);
        // The deadline value from the settings is kept as userId and handed back through getExtra.
        userId = config.getDeadlineMillis();
        final ReportingListener<Ad> listeners = getListeners();
        listeners.configureOnce(parameters);
        listeners.setNext(listener);
        // The same static listener is registered on every load, so rewards for all zones flow
        // through it.
        AdColony.setRewardListener(rewardListener);
        final long startTime = SystemClock.elapsedRealtime();
        AdColony.requestInterstitial(config.getFourthText(), new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                ad = adColonyInterstitial;
                listeners.reportLoadDelayed(AdColonyRewardedAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone adColonyZone) {
                listeners.reportLoadFailed(AdColonyRewardedAdapter.this, ErrorCodes.NO_PROPER_AD);
            }

            @Override
            public void onOpened(AdColonyInterstitial adColonyInterstitial) {
            }

            @Override
            public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                listeners.onClosed(AdColonyRewardedAdapter.this);
            }

            @Override
            public void onExpiring(AdColonyInterstitial adColonyInterstitial) {
            }
        });
    }

    @Override
    public boolean isReady2() {
        return ad != null;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.EXTRA_CONFIG.equals(key)) {
            return config;
        }
        if (EncryptedStrings.EXTRA_DEADLINE.equals(key)) {
            return userId;
        }
        return null;
    }

    private ReportingListener<Ad> getListeners() {
        // Creates the zone's relay on first use and reuses it afterwards, so state set by load
        // carries over to show2 and release.
        ReportingListener<Ad> listeners = listenerMap.get(zoneId);
        if (listeners == null) {
            listeners = new ReportingListener<>();
            listenerMap.put(zoneId, listeners);
        }
        return listeners;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        ReportingListener<Ad> listeners = getListeners();
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        if (ad == null) {
            listeners.reportFailed(this, 100008);
            return;
        }
        // The ad is shown before shown is reported, then cleared so the same ad can't be shown
        // twice; a new load is needed.
        ad.show();
        listeners.onShown(AdColonyRewardedAdapter.this);
        ad = null;
    }

    @Override
    public void release() {
        ReportingListener<Ad> listeners = getListeners();
        // The zone's relay is reset but stays in the map, so the next load reuses it.
        listeners.reset();
        if (ad != null) {
            ad.destroy();
        }
        ad = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}

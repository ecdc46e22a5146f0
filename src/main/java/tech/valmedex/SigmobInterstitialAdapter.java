/*
 * Wraps the Sigmob full-screen video ad behind the BannerAd interface, keeping one adapter and one
 * ReportingListener per placement id in static maps. The SDK's shared WindFullScreenVideoAd
 * reports events by placement id to one static listener, which looks up the adapter and listener
 * set by that id and forwards preload success, clicks, closes and load errors. load checks the app
 * id, placement and Activity, records a start time in hasLoadedAt and starts an SDK load; the
 * preload callback uses that time to report the delay once. show2 shows the ad on AdManager's
 * current activity, and release only resets the placement's listener set.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SigmobInterstitialAdapter implements BannerAd, NativeAdMarker {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.loggerName);

    /**
     * Adapters keyed by placement id, so repeated getInstance calls for one id share a single
     * adapter and its state.
     */
    private static final Map<String, SigmobInterstitialAdapter> instances = new HashMap<>();
    /**
     * Listener sets keyed by placement id; the static SDK callbacks find them here, so an event
     * for a placement that has never loaded is dropped.
     */
    private static final Map<String, ReportingListener<Ad>> listenerMaps = new HashMap<>();

    private final String placementId;
    private SyncSettings syncSettings;

    /**
     * Application context from the latest load, shared by all placements; show2 uses it to find
     * the current activity, so before any load it is still null.
     */
    private static Context appContext;
    /**
     * Holds the start time of the last load; it acts as a marker that a load result is still
     * pending, and is cleared once a successful preload has been reported.
     */
    private Long hasLoadedAt;

    /**
     * Synchronized to guard the map; an empty or null id gives null instead of an adapter.
     */
    public static synchronized SigmobInterstitialAdapter getInstance(final String placementId) {
        if (TextUtils.isEmpty(placementId)) { //instance on demand
            return null;
        }
        SigmobInterstitialAdapter adapter = instances.get(placementId);
        if (adapter != null) {
            return adapter;
        }
        adapter = new SigmobInterstitialAdapter(placementId);
        instances.put(placementId, adapter);
        return adapter;
    }

    /**
     * Private, so adapters are created only through getInstance; the check repeats the empty-id
     * rule.
     */
    private SigmobInterstitialAdapter(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            throw new IllegalArgumentException();
        }
        this.placementId = placementId;
    }

    private static final WindFullScreenVideoAdListener adListener = new WindFullScreenVideoAdListener() {
        @Override
        public void onAdLoadSuccess(String placementId) {
            LOG.debug("onAdLoadSuccess:" + placementId);
        }

        @Override
        public void onAdPreLoadSuccess(String placementId) {
            LOG.debug("onAdPreLoadSuccess:" + placementId);
            // getInstance can create an adapter for an id that never loaded; its listener set is
            // then absent and the callback stops at the next check.
            SigmobInterstitialAdapter adapter = getInstance(placementId);
            if (adapter == null) {
                return;
            }
            ReportingListener<Ad> listenerSet = listenerMaps.get(placementId);
            if (listenerSet == null) {
                return;
            }
            // Reports the load only while a start mark is pending and then clears it, so a second
            // preload callback for the same load reports nothing; e.g. a load at 5000 and a
            // callback at 5800 reports 800.
            if (adapter.hasLoadedAt != null) {
                final long hasLoadedTime = SystemClock.elapsedRealtime() - adapter.hasLoadedAt;
                listenerSet.reportLoadDelayed(adapter, hasLoadedTime);
                adapter.hasLoadedAt = null;
            }
        }

        @Override
        public void onAdPlayStart(String placementId) {
            LOG.debug("onAdPlayStart:" + placementId);
        }

        @Override
        public void onAdPlayEnd(String placementId) {
            LOG.debug("onAdPlayEnd:" + placementId);
        }

        @Override
        public void onAdClicked(String placementId) {
            LOG.debug("onAdClicked:" + placementId);
            SigmobInterstitialAdapter adapter = getInstance(placementId);
            if (adapter == null) {
                return;
            }
            ReportingListener<Ad> listenerSet = listenerMaps.get(placementId);
            // Clicks and closes are forwarded only when a listener set exists for the placement.
            if (listenerSet != null) {
                listenerSet.reportClicked(adapter);
            }
        }

        @Override
        public void onAdClosed(String placementId) {
            LOG.debug("onAdClosed:" + placementId);
            SigmobInterstitialAdapter adapter = getInstance(placementId);
            if (adapter == null) {
                return;
            }
            ReportingListener<Ad> listenerSet = listenerMaps.get(placementId);
            if (listenerSet != null) {
                listenerSet.reportClosed(adapter);
            }
        }

        @Override
        public void onAdLoadError(WindAdError windAdError, String placementId) {
            LOG.debug("onAdLoadError: " + windAdError.getMessage() + "\n" + placementId);
            SigmobInterstitialAdapter adapter = getInstance(placementId);
            if (adapter == null) {
                return;
            }
            ReportingListener<Ad> listenerSet = listenerMaps.get(placementId);
            if (listenerSet == null) {
                return;
            }
            // Load errors pass the SDK error code and the elapsed time to reportShowDelayed while
            // a start mark exists; the mark is left set.
            if (adapter.hasLoadedAt != null) {
                final long hasLoadedTime = SystemClock.elapsedRealtime() - adapter.hasLoadedAt;
                listenerSet.reportShowDelayed(adapter, windAdError.getErrorCode(), hasLoadedTime);
            }
        }

        @Override
        public void onAdPlayError(WindAdError windAdError, String placementId) {

        }

        @Override
        public void onVideoReward(WindRewardInfo windRewardInfo, String placementId) {
            LOG.debug("onVideoReward:" + placementId);
        }
    };

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> parameters, AdListener2<Ad> listener) {
        final AdConfig3 adProviderConfig = AdUtils.parseAdConfig3(parameters);
        final SyncSettings requestSettings = AdUtils.parseSyncSettings(parameters);
        this.syncSettings = requestSettings;
        // Used as a start mark for elapsed time, so a later callback reports the time since this
        // load.
        this.hasLoadedAt = SystemClock.elapsedRealtime();
        // The application context is stored so the static field does not hold an Activity.
        appContext = context.getApplicationContext();

        // The listener set is per placement and persists across loads; configureOnce runs on every
        // load, before any early return.
        final ReportingListener<Ad> listenerSet = getListenerSet();
        listenerSet.configureOnce(parameters);
        // A missing Sigmob app id fails with 100001, sent straight to the caller's listener rather
        // than through the listener set.
        if (TextUtils.isEmpty(adProviderConfig.getSigmobAppId())) {
            listener.onAdLoadFailed(this, 100001);
            return;
        }
        //has the placement changed?
        if (!placementId.equals(requestSettings.getFourthText())) {
            listener.onAdLoadFailed(this, 100001);
            return;
        }
        Activity activity = null;
        // loadAd needs an Activity, so any other context fails with 100009.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            listener.onAdLoadFailed(this, 100009);
            return;
        }
        // Installs the one static listener on the shared SDK instance on every load, replacing any
        // listener set earlier.
        WindFullScreenVideoAd.sharedInstance().setWindFullScreenVideoAdListener(adListener);
        //start
        if (WindFullScreenVideoAd.sharedInstance().isReady(placementId)) {
            listener.onAdOpened(this);
            return;
        }
        // The caller's listener becomes next only on the path that starts a new SDK load.
        listenerSet.setNext(listener);
        //extras
        listenerSet.applyConfig(parameters);
        listenerSet.setActiveUnit(this);
        WindFullScreenVideoAd.sharedInstance().loadAd(activity, new WindFullScreenAdRequest(placementId, null, null));
        listenerSet.reportLoadFailed(this, 100006);
    }

    @Override
    public boolean isReady2() {
        // Readiness is asked of the SDK on each call rather than stored by this adapter.
        return WindFullScreenVideoAd.sharedInstance().isReady(placementId);
    }

    @Override
    public Object getExtra(String name) {
        if (EncryptedStrings.extraSyncSettings.equals(name)) {
            return syncSettings;
        }
        if (EncryptedStrings.extraDeadline.equals(name)) {
            // The deadline comes from the stored sync settings, or null before any load.
            return syncSettings != null ? syncSettings.getDeadlineMillis() : null;
        }
        return null;
    }

    /**
     * Creates and stores the set on first use, so load, show2 and release for one placement all
     * reach the same object.
     */
    private ReportingListener<Ad> getListenerSet() {
        ReportingListener<Ad> listenerSet = listenerMaps.get(placementId);
        if (listenerSet == null) {
            listenerSet = new ReportingListener<>();
            listenerMaps.put(placementId, listenerSet);
        }
        return listenerSet;
    }

    @Override
    public void show2(AdRequest3 adRequest, AdListener2<Ad> listener) {
        ReportingListener<Ad> listenerSet = getListenerSet();
        listenerSet.setUnitId(adRequest != null ? adRequest.getAdUnitId() : null);
        listenerSet.setDelegate(listener);
        // The current activity comes from AdManager through the application context saved by load.
        Activity activity = AdManager.getInstance(appContext).getCurrentActivity();
        // A missing activity and a false return from show both fail with 100008; the empty map
        // passes no extra options.
        if (activity == null || !WindFullScreenVideoAd.sharedInstance().show(activity, placementId, new HashMap<String, String>())) {
            listenerSet.reportShowFailed(this, 100008);
            return;
        }
        listenerSet.reportShown(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        // Only the listener set is reset; the adapter stays in instances and the SDK's ad is left
        // alone.
        getListenerSet().reset();
    }
}

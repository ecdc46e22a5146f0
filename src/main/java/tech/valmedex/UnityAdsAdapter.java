package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unity Ads rewarded video, one adapter per placement id. The first load initialises Unity Ads
 * with the unit's game id (its third text); the placement is the unit's fourth text.
 */
public class UnityAdsAdapter implements NativeAd2 {
    private static final Logger log = LoggerFactory.getLogger(EncryptedStrings.LOGGER_NAME);
    /**
     * One adapter per placement id for the life of the process; entries are never removed, so
     * every caller of the same id shares its load state and listeners.
     */
    private static final Map<String, UnityAdsAdapter> instances = new HashMap<>();
    /**
     * Shared by all placements. The first load that starts an initialise sets it, and either init
     * callback clears it, so a load for another placement meanwhile doesn't initialise again.
     */
    private static boolean initializing;

    private final String placementId;
    private final ReportingListener<Ad> listeners = new ReportingListener<>();
    private boolean loaded;
    private SyncSettings config;
    /**
     * Boxed, so getExtra returns null before the first load.
     */
    private Long deadline;

    /**
     * A null or empty placement id gives null, not an adapter.
     */
    public static synchronized UnityAdsAdapter getInstance(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        UnityAdsAdapter instance = instances.get(placementId);
        if (instance == null) {
            instance = new UnityAdsAdapter(placementId);
            instances.put(placementId, instance);
        }
        return instance;
    }

    private UnityAdsAdapter(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void load(Context context, AdRequest3 request, Map<String, Object> parameters, AdListener2<Ad> listener) {
        // Settings and deadline are stored before the unit check, so getExtra reports the last
        // request's values even when it was rejected.
        config = AdUtils.parseSyncSettings(parameters);
        deadline = config.getDeadlineMillis();
        listeners.configureOnce(parameters);
        // No game id, or a fourth text naming another placement, fails at once with 100001. The
        // caller's listener is called directly and Unity Ads is never touched.
        if (TextUtils.isEmpty(config.getThirdText()) || !placementId.equals(config.getFourthText())) {
            listener.onAdLoadFailed(this, 100001);
            return;
        }
        listeners.setNext(listener);
        listeners.applyConfig(parameters);
        listeners.setActiveUnit(this);
        // The load below runs either way; it doesn't wait for initialisation to finish.
        if (!UnityAds.isInitialized() && !initializing) {
            initializing = true;
            UnityAds.initialize(context.getApplicationContext(), config.getThirdText(), false,
                    new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            log.debug("UnityAds initialized");
                            // Both outcomes clear the flag, so after a failed initialise the next
                            // load tries again.
                            initializing = false;
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            log.debug("UnityAds initialization failed: " + error + " " + message);
                            initializing = false;
                        }
                    });
        }
        // elapsedRealtime is monotonic, so the reported load time ignores wall-clock changes.
        final long startTime = SystemClock.elapsedRealtime();
        UnityAds.load(placementId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placement) {
                // Set before reporting, so isReady2 is already true inside the listener.
                loaded = true;
                listeners.reportLoadDelayed(UnityAdsAdapter.this, SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placement, UnityAds.UnityAdsLoadError error, String message) {
                log.debug("UnityAds load failed: " + placement + " " + error + " " + message);
                // Every Unity load error becomes NO_PROPER_AD; the Unity error and message go only
                // to the log.
                listeners.reportLoadFailed(UnityAdsAdapter.this, ErrorCodes.NO_PROPER_AD);
            }
        });
    }

    @Override
    public boolean isReady2() {
        return loaded;
    }

    @Override
    public Object getExtra(String key) {
        if (EncryptedStrings.EXTRA_CONFIG.equals(key)) {
            return config;
        }
        if (EncryptedStrings.EXTRA_DEADLINE.equals(key)) {
            return deadline;
        }
        return null;
    }

    @Override
    public void show2(AdRequest3 request, AdListener2<Ad> listener) {
        // Unit id and delegate are set before the readiness check, so a 100008 failure still
        // reaches this caller's listener.
        listeners.setUnitId(request != null ? request.getAdUnitId() : null);
        listeners.setDelegate(listener);
        if (!loaded) {
            listeners.reportShowFailed(this, 100008);
            return;
        }
        // Cleared before showing: one load gives one show, and another show2 fails with 100008
        // until a new load completes, whatever this show's outcome.
        loaded = false;
        Context context = request != null ? request.getContext() : null;
        // A missing or non-activity context passes a null activity to Unity Ads.
        UnityAds.show(context instanceof Activity ? (Activity) context : null, placementId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placement, UnityAds.UnityAdsShowError error, String message) {
                listeners.reportShowFailed(UnityAdsAdapter.this, 100008);
            }

            @Override
            public void onUnityAdsShowStart(String placement) {
                listeners.reportShown(UnityAdsAdapter.this);
            }

            @Override
            public void onUnityAdsShowClick(String placement) {
                listeners.reportClicked(UnityAdsAdapter.this);
            }

            @Override
            public void onUnityAdsShowComplete(String placement, UnityAds.UnityAdsShowCompletionState state) {
                // Only a fully watched ad is rewarded, and the reward is reported before closed. A
                // skipped ad reports only closed.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    listeners.reportReward(UnityAdsAdapter.this, new CoinReward());
                }
                listeners.reportClosed(UnityAdsAdapter.this);
            }
        });
    }

    @Override
    public void release() {
        // The adapter stays in instances and can be loaded again.
        listeners.reset();
        loaded = false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}

/*
 * Bridges a Unity game to an ad manager on Android. Unity-side code calls the static methods,
 * which hop onto the main thread through one shared Handler, request ads from AdManager, and
 * report each ad callback back to Unity through UnityBridge.sendMessage and to analytics through
 * trackEvent. init must run first: it stores the application context and the parsed MetaData that
 * isReady and every show, hide and query method depend on, and it registers activity, memory and
 * broadcast hooks. The UnityPlayer is held weakly in playerRef, which bind or the activity-created
 * hook sets; the banner, splash and recommend containers are found in or added to that player.
 * Query methods block the caller until the main thread fills a result holder, while show methods
 * return a fresh session id at once and report progress later.
 */
package tech.valmedex;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.reward.RewardItem;
import com.sugame.unity.ad.R;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnityAdBridge {
    /**
     * The logger name comes from FieldNames.jsonKey1, the same value passed as the first argument
     * to every UnityBridge.sendMessage call in this class.
     */
    private static final Logger log = LoggerFactory.getLogger(FieldNames.jsonKey1);
    /**
     * Held weakly so the bridge does not keep the player view alive. Once the player is collected,
     * the container getters and getActivity return null and the posted show runnables log and
     * stop.
     */
    private static WeakReference<UnityPlayer> playerRef;
    /**
     * Bound to the main looper. All view inflation, container changes and most AdManager calls are
     * posted here, so they run on the UI thread whichever thread Unity calls from.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by init from context.getApplicationContext() and used for AdManager.getInstance and as
     * the fallback in getContext. It stays null until init runs.
     */
    private static Context appContext;
    /**
     * Null until init runs. isReady needs it non-null and active, so every public entry point does
     * nothing or returns a default before init, or after an init with an inactive config.
     */
    private static MetaData config;
    /**
     * Starts true, so the first onActivityResumed can show the splash. It is cleared on that
     * resume and set again by onTrimMemory with TRIM_MEMORY_UI_HIDDEN, so the splash shows once
     * per return from the background. It only matters when config.isMuted() is false.
     */
    private static boolean resumePending = true;
    /**
     * Keyed by placement. Lookup and insertion lock on the map itself, but the fields inside each
     * ThrottleState are then read by the caller and written by the main-thread runnable without
     * that lock.
     */
    private static final HashMap<String, ThrottleState> throttleStates = new HashMap<>();

    /**
     * Per-placement cache for getCountThrottled. count is the last fetched cache count;
     * lastRequest and lastLoaded are currentTimeMillis stamps of the last posted refresh and of
     * its completion. A new entry starts at zero for all three.
     */
    static class ThrottleState {
        public int count;
        public long lastRequest;
        public long lastLoaded;

        private ThrottleState(int count, long lastRequest, long lastLoaded) {
            this.count = count;
            this.lastRequest = lastRequest;
            this.lastLoaded = lastLoaded;
        }
    }

    /**
     * Parses the JSON into MetaData and stores it before the active check, so an inactive config
     * is still kept and isReady reports false. Each call to init registers another lifecycle
     * callback, component callback and broadcast receiver.
     */
    public static void init(Context context, JSONObject data) {
        appContext = context.getApplicationContext();
        // The local copy shadows the field. The lifecycle callbacks below capture this local, so
        // they keep the config from the init call that registered them.
        final MetaData config = ConfigCodec.fromJson(data, MetaData.class);
        UnityAdBridge.config = config;
        log.debug("init:" + ConfigCodec.toText(config));
        // With an inactive config, AdManager is not started and no hooks are registered.
        if (!config.getActive()) {
            return;
        }
        AdManager.Config.Builder adsConfigBuilder = new AdManager.Config.Builder();
        // Forwards every AdManager event name and parameter map unchanged to
        // AnalyticsManager.trackEvent2.
        adsConfigBuilder.setListener(new AdManager.EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> param) {
                AnalyticsManager.trackEvent2(event, param);
            }
        });
        adsConfigBuilder.setAppKey(config.getLabel());
        adsConfigBuilder.setAppSecret(config.getAddress());
        adsConfigBuilder.setAppId(config.getToken());
        // The optional settings are applied only when present in the config, so otherwise the
        // builder keeps its defaults.
        if (config.hasOwner()) {
            adsConfigBuilder.setUserData(config.getOwner());
        }
        if (config.hasRegion()) {
            adsConfigBuilder.setTestDeviceId(config.getRegion());
        }
        if (config.isVerifiedSet()) {
            adsConfigBuilder.setDebugMode(config.isVerified());
        }
        adsConfigBuilder.setAutoLoad(true);
        // The cast in the next statement needs getApplicationContext to return an Application; any
        // other Context type throws ClassCastException here.
        AdManager.getInstance(appContext).start(adsConfigBuilder.build());
        // register_Activity_Lifecycle_Callbacks
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                // The work is posted rather than run inline, so it runs after the creation
                // callback returns. Every created activity rebinds playerRef when it holds a
                // UnityPlayer. When isMuted is true, the splash is shown here on each such
                // creation and the resume path below stays idle.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindFromActivity(activity);
                        if (config.isMuted()) {
                            if (!UnityBridge.hasUnityPlayer(activity)) {
                                return;
                            }
                            showSplash("splash");
                        }
                    }
                });
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(final Activity activity) {
                // Lets only the first resume since start, or since the UI was last hidden, try to
                // show the splash.
                if (!resumePending) {
                    return;
                }
                // The flag is cleared before the player check, so a resume of an activity without
                // a Unity player still uses up the pending splash.
                resumePending = false;
                if (!config.isMuted()) {
                    if (!UnityBridge.hasUnityPlayer(activity)) {
                        return;
                    }
                    // Runs only when isMuted is false, mirroring the creation hook. Posting defers
                    // showSplash until after the resume callback has finished.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showSplash("splash");
                        }
                    });
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // registerComponentCallbacks
        appContext.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                log.debug("onTrimMemory:" + level);
                // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI leaves the screen, for
                // example after the home button. Re-arming the flag makes the next resume show the
                // splash again; other trim levels are only logged.
                if (level == TRIM_MEMORY_UI_HIDDEN) {
                    resumePending = true;
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }
        });
        // registerReceiver
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(FieldNames.jsonKey30);
        intentFilter.addAction(FieldNames.jsonKey31);
        appContext.registerReceiver(new BroadcastReceiver() {
            // Captured when the receiver object is built, just before registration. For example, a
            // connectivity broadcast 400 ms later is ignored, while one at 1500 ms is handled. The
            // two custom actions are forwarded at any time.
            final long createdAt = System.currentTimeMillis();

            @Override
            public void onReceive(Context context, Intent intent) {
                log.debug("onReceive intent:" + intent);
                String action = intent != null ? intent.getAction() : null;
                try {
                    // connectivity events within the first second after registration are skipped
                    boolean justRegistered = System.currentTimeMillis() - createdAt < 1000;
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && !justRegistered) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // getActiveNetworkInfo returns null when there is no active network. Only
                        // a connected network sends a message, so Unity hears nothing when the
                        // connection is lost.
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected()) {
                            log.debug("OnNetwork");
                            // The session, placement and tag fields are empty and the code is 0,
                            // so Unity can only tell these events apart by the method key and read
                            // the timestamp.
                            UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey11, buildEventJson("", "", "", 0));
                        }
                    } else if (FieldNames.jsonKey30.equals(action)) {
                        log.debug("OnMediationStateChanged");
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey12, buildEventJson("", "", "", 0));
                    } else if (FieldNames.jsonKey31.equals(action)) {
                        log.debug("OnCacheStateChanged");
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey13, buildEventJson("", "", "", 0));
                    }
                } catch (Exception e) {
                    // Any failure, such as a missing ConnectivityManager, is logged and swallowed
                    // so it does not escape onReceive.
                    log.warn("onReceive", e);
                }
            }
        }, intentFilter);
    }

    /**
     * Replaces any earlier binding. A null player is rejected and leaves the previous reference in
     * place; the result tells the caller whether a player is now stored.
     */
    public static boolean bind(UnityPlayer unityPlayer) {
        log.debug("bind: player:" + unityPlayer);
        if (unityPlayer == null) {
            return false;
        }
        UnityAdBridge.playerRef = new WeakReference<UnityPlayer>(unityPlayer);
        return true;
    }

    /**
     * Returns false without touching playerRef when the activity holds no UnityPlayer, so a
     * non-Unity activity does not unbind an existing player.
     */
    private static boolean bindFromActivity(Activity activity) {
        UnityPlayer unityPlayer = UnityBridge.findUnityPlayer(activity);
        if (unityPlayer == null) {
            return false;
        }
        return UnityAdBridge.bind(unityPlayer);
    }

    /**
     * True only after init has run with an active config. Every public method checks this first.
     */
    private static boolean isReady() {
        return config != null && config.getActive();
    }

    /**
     * A mutable holder shared with the posted runnable. It also serves as the monitor for the
     * wait/notify hand-off.
     */
    static class IntResult {
        private int value = 0;
    }

    /**
     * Blocks the calling thread until the main thread reads the count. The caller holds the
     * monitor while posting, and wait() releases it, so the runnable cannot enter its block and
     * notify before the caller is waiting. It must not be called on the main thread, because the
     * posted runnable cannot run while that thread waits.
     */
    public static int getCacheCount(String placement) {
        if (!isReady()) {
            return 0;
        }
        final IntResult result = new IntResult();
        synchronized (result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (result) {
                        result.value = AdManager.getInstance(appContext).getCount(placement);
                        result.notifyAll();
                    }
                }
            });
            try {
                // An interrupt while waiting is rethrown as an unchecked RuntimeException.
                result.wait();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        log.debug("cacheCount: placement:" + placement + " count:" + result.value);
        return result.value;
    }

    /**
     * Uses the same blocking hand-off as getCacheCount, but asks AdManager.getCountOr with the
     * placement and a show priority.
     */
    public static int getCacheCountForPriority(String placement, int showPriority) {
        if (!isReady()) {
            return 0;
        }
        final IntResult result = new IntResult();
        synchronized (result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (result) {
                        result.value = AdManager.getInstance(appContext).getCountOr(placement, showPriority);
                        result.notifyAll();
                    }
                }
            });
            try {
                result.wait();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        log.debug("cacheCountOfShowPriority: placement:" + placement + " showPriority:" + showPriority + " count:" + result.value);
        return result.value;
    }

    /**
     * Uses the same blocking main-thread hand-off, returning AdManager.getLimit for the placement
     * instead of a count.
     */
    public static int getPlacementCacheCount(String placement) {
        if (!isReady()) {
            return 0;
        }
        final IntResult result = new IntResult();
        synchronized (result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (result) {
                        result.value = AdManager.getInstance(appContext).getLimit(placement);
                        result.notifyAll();
                    }
                }
            });
            try {
                result.wait();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        log.debug("cacheCountOfShowPriority: placement:" + placement + " count:" + result.value);
        return result.value;
    }

    static class StringResult {
        /**
         * The default is the four-letter text null, not a null reference. It is overwritten once
         * the main thread has run.
         */
        private String value = "null";
    }

    /**
     * Uses the same blocking hand-off as the count queries, returning AdManager.getInfo text. It
     * returns an empty string when not ready, and it has the same rule against calling from the
     * main thread.
     */
    public static String getDebugInfo(String placement) {
        if (!isReady()) {
            return "";
        }
        final StringResult result = new StringResult();
        synchronized (result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (result) {
                        result.value = AdManager.getInstance(appContext).getInfo(placement);
                        result.notifyAll();
                    }
                }
            });
            try {
                result.wait();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        log.debug("debugInfo: placement:" + placement + " info:" + result.value);
        return result.value;
    }

    /**
     * Does not block. It returns the cached count and posts at most one refresh per interval. For
     * example, with an interval of 5000: the first call at time t finds zeros, posts a refresh and
     * returns 0; a call at t+1000 skips because lastRequest is recent; a call at t+6000 posts
     * again because both stamps are over 5000 ms old.
     */
    public static int getCountThrottled(final String placement, long throttleInterval) {
        if (!isReady()) {
            return 0;
        }
        long now = System.currentTimeMillis();
        ThrottleState state;
        // The map lock covers only get-or-create, so two threads asking for a new placement share
        // one entry.
        synchronized (throttleStates) {
            state = throttleStates.get(placement);
            if (state == null) {
                state = new ThrottleState(0, 0, 0);
                throttleStates.put(placement, state);
            }
        }
        // Both stamps must be older than the interval. A refresh that is posted but has not run
        // yet, or one that has just finished, suppresses another request.
        if (now - state.lastLoaded > throttleInterval && now - state.lastRequest > throttleInterval) {
            // Stamped before posting, so later calls within the interval see the pending request
            // and do not post another.
            state.lastRequest = now;
            final ThrottleState target = state;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread. It writes count before lastLoaded, and the caller
                    // may read either field at any time.
                    int count = AdManager.getInstance(appContext).getCount(placement);
                    long newLastLoaded = System.currentTimeMillis();
                    target.count = count;
                    target.lastLoaded = newLastLoaded;
                }
            });
        }
        // Returns the previous cached value. The first call for a placement returns 0 unless the
        // posted refresh has already run.
        return state.count;
    }

    /**
     * Mutates param in place. A non-negative beginAt adds the elapsed milliseconds since that
     * SystemClock.elapsedRealtime stamp, and -1 skips the duration. The event name is jsonKey26 +
     * placement + "_" + eventId, so for placement "reward" it ends in "reward_" and the id.
     */
    private static void trackEvent(String eventId, String placement, String event, Map<String, Object> param, long beginAt) {
        if (beginAt >= 0) {
            param.put(FieldNames.jsonKey27, SystemClock.elapsedRealtime() - beginAt);
        }
        // The event argument is not used in the name; only placement and eventId are.
        AnalyticsManager.trackEvent2(FieldNames.jsonKey26 + placement + "_" + eventId, param);
    }

    /**
     * Always returns a new random session id at once. Unity matches later messages to the request
     * through it, and all results arrive through sendMessage rather than the return value.
     */
    public static String showAd(final String placement, String rawConfig, final Long timeoutMs, final Long refreshIntervalMs, final String tag) {
        final String sessionId = UUID.randomUUID().toString();
        if (!isReady()) {
            // When not ready, the failure message with code -1000001 is sent synchronously, before
            // the id is even returned.
            UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey4, buildEventJson(sessionId, placement, tag, -1000001));
            return sessionId;
        }
        log.debug("show: session:" + sessionId + " placement:" + placement + " params:" + rawConfig + " delay:" + timeoutMs + " timeout:" + refreshIntervalMs + " callback:" + tag);
        JSONObject map = parseParams(rawConfig);
        // The analytics event name defaults to the placement when rawConfig has no jsonKey23
        // entry. A non-JSON rawConfig always falls back this way, because parseParams files it
        // under jsonKey19.
        final String event = map.optString(FieldNames.jsonKey23, placement);
        final long beginAt = SystemClock.elapsedRealtime();
        // One map is shared by every callback of this session. trackEvent writes the duration into
        // it, so each timed event overwrites the previous duration.
        final Map<String, Object> eventParams = new HashMap<String, Object>();
        eventParams.put(FieldNames.jsonKey20, sessionId);
        eventParams.put(FieldNames.jsonKey22, placement);
        eventParams.put(FieldNames.jsonKey23, event);
        if (timeoutMs != null) {
            eventParams.put(FieldNames.jsonKey24, timeoutMs);
        }
        if (refreshIntervalMs != null) {
            eventParams.put(FieldNames.jsonKey25, refreshIntervalMs);
        }
        // Passing -1 records the start event without a duration; beginAt is only used for the
        // callbacks that follow.
        trackEvent(FieldNames.jsonKey28, placement, event, eventParams, -1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The timeout and refresh interval are boxed Longs and are applied only when
                // non-null, so null leaves the builder defaults.
                AdRequest3.Builder adsRequestBuilder = new AdRequest3.Builder(appContext, placement).setShowLoading(false);
                if (timeoutMs != null) {
                    adsRequestBuilder.setTimeoutMs(timeoutMs);
                }
                if (refreshIntervalMs != null) {
                    adsRequestBuilder.setRefreshIntervalMs(refreshIntervalMs);
                }
                AdManager adsManager = AdManager.getInstance(appContext);
                // Loads with getContext(), which is the current activity while a player is bound
                // and the application context otherwise.
                adsManager.loadAd(getContext(), adsRequestBuilder.build(), new AdListener2<Ad>() {
                    @Override
                    public void onAdClosed(Ad ad) {
                        log.debug("show onLoad: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        // Each callback sends its own FieldNames key to Unity with the same
                        // session, placement and tag, and records its own analytics id. Only the
                        // failure callback carries a non-zero code.
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey2, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString80, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdOpened(Ad ad) {
                        log.debug("show onLoaded: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey3, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString81, placement, event, eventParams, beginAt);
                        // After the report, the ad is shown through a new request built for the
                        // event name rather than the placement. Passing this routes the show-phase
                        // callbacks into the same listener, so they reach Unity under the same
                        // session.
                        AdManager.showWithLoading(getContext(), ad, new AdRequest3.Builder(appContext, event).build(), this);
                    }

                    @Override
                    public void onAdLoadFailed(Ad ad, int errorCode) {
                        log.debug("show onFailed: session:" + sessionId + " placement:" + placement + " callback:" + tag + " code:" + errorCode);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey4, buildEventJson(sessionId, placement, tag, errorCode));
                        // The error code goes into a copy, so the shared eventParams used by the
                        // other callbacks never gains it.
                        Map<String, Object> failedParams = new HashMap<String, Object>(eventParams);
                        failedParams.put(FieldNames.jsonKey17, errorCode);
                        trackEvent(EncryptedStrings.encryptedString82, placement, event, failedParams, beginAt);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        log.debug("show onShown: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey5, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString84, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdLeftApplication(Ad ad) {
                        log.debug("show onImpression: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey6, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString89, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdImpression(Ad ad) {
                        log.debug("show onDismissed: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey7, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString86, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdCompleted(Ad ad) {
                        log.debug("show onClicked: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey8, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString87, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        log.debug("show onLeave: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey9, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString88, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onUserEarnedReward(Ad ad, RewardItem rewardItem) {
                        log.debug("show onRewarded: session:" + sessionId + " placement:" + placement + " callback:" + tag);
                        UnityBridge.sendMessage(FieldNames.jsonKey1, FieldNames.jsonKey10, buildEventJson(sessionId, placement, tag, 0));
                        trackEvent(EncryptedStrings.encryptedString90, placement, event, eventParams, beginAt);
                    }
                });
            }
        });
        return sessionId;
    }

    /**
     * Returns AdManager.getConfigVersion directly on the calling thread, or null before a ready
     * init.
     */
    public static String getExtra() {
        if (!isReady()) {
            return null;
        }
        String map = AdManager.getInstance(appContext).getConfigVersion();
        log.debug("getExtra:" + map);
        return map;
    }

    /**
     * Logs even when not ready. It forwards to AdManager only after a ready init.
     */
    public static void postChance(String debugInfo, String placement) {
        log.debug("postChance: chance:" + debugInfo + " placement:" + placement);
        if (!isReady()) {
            return;
        }
        AdManager.getInstance(appContext).postChance(debugInfo, placement);
    }

    /**
     * Finds the bottom container by id inside the player, or inflates it and adds it once, so
     * repeated calls reuse one container. It returns null when no player is bound or the player
     * has been collected.
     */
    private static ViewGroup getBottomBannerContainer() {
        android.view.ViewGroup adBannerContainerBottom = null;
        final UnityPlayer unityPlayer = playerRef != null ? playerRef.get() : null;
        if (unityPlayer == null) {
            return null;
        }
        adBannerContainerBottom = unityPlayer.findViewById(R.id.unity_ad_banner_container_bottom);
        if (adBannerContainerBottom == null) {
            // Inflating with attachToRoot false and then adding lets the player generate layout
            // params from the layout's root attributes, but it is only added here.
            adBannerContainerBottom = (android.view.ViewGroup) LayoutInflater.from(unityPlayer.getContext()).inflate(R.layout.unity_ad_banner_container_bottom, unityPlayer, false);
            unityPlayer.addView(adBannerContainerBottom);
        }
        return adBannerContainerBottom;
    }

    private static ViewGroup getTopBannerContainer() {
        android.view.ViewGroup adBannerContainerTop = null;
        final UnityPlayer unityPlayer = playerRef != null ? playerRef.get() : null;
        if (unityPlayer == null) {
            return null;
        }
        adBannerContainerTop = unityPlayer.findViewById(R.id.unity_ad_banner_container_top);
        if (adBannerContainerTop == null) {
            adBannerContainerTop = (ViewGroup) LayoutInflater.from(unityPlayer.getContext()).inflate(R.layout.unity_ad_banner_container_top, unityPlayer, false);
            unityPlayer.addView(adBannerContainerTop);
        }
        return adBannerContainerTop;
    }

    private static ViewGroup getSplashContainer() {
        android.view.ViewGroup adSplashContainer = null;
        final UnityPlayer unityPlayer = playerRef != null ? playerRef.get() : null;
        if (unityPlayer == null) {
            return null;
        }
        adSplashContainer = unityPlayer.findViewById(R.id.unity_ad_splash_container);
        if (adSplashContainer == null) {
            adSplashContainer = (ViewGroup) LayoutInflater.from(unityPlayer.getContext()).inflate(R.layout.unity_ad_splash_container, unityPlayer, false);
            unityPlayer.addView(adSplashContainer);
        }
        return adSplashContainer;
    }

    /**
     * Removes every child except sub while keeping sub in place. For example, with children [a, b,
     * sub, c, d], index 2 first removes a and b to leave [sub, c, d], then removes the two after
     * it. If sub is not a child, the parent is emptied.
     */
    private static void keepOnlyView(android.view.ViewGroup parent, android.view.View sub) {
        int layoutPosition = parent.indexOfChild(sub);
        if (layoutPosition < 0) {
            parent.removeAllViews();
            return;
        }
        parent.removeViews(0, layoutPosition);
        // After the first removal sub sits at index 0, so everything from index 1 to the end is
        // removed.
        parent.removeViews(1, parent.getChildCount() - 1);
    }

    /**
     * Builds a request for a different placement name. Only the context, primary container, view
     * binder, auto-play and show-loading settings carry over from the raw request.
     */
    private static AdRequest3 copyRequestForPlacement(AdRequest3 rawRequest, String placement) {
        return new AdRequest3.Builder(rawRequest.getContext(), placement)
                .setPrimaryContainer(rawRequest.getPrimaryContainer())
                .setViewBinder(rawRequest.getViewBinder())
                .setAutoPlay(rawRequest.getAutoPlay())
                .setShowLoading(rawRequest.isShowLoading())
                .build();
    }

    /**
     * Unlike showAd, a not-ready bridge returns silently with no Unity message, and none of the
     * banner callbacks message Unity; they only log and record analytics.
     */
    public static String showBanner(final String placement, final String params) {
        final String sessionId = UUID.randomUUID().toString();
        log.debug("showBanner: session:" + sessionId + " placement:" + placement + " params:" + params);
        if (!isReady()) {
            return sessionId;
        }
        JSONObject data = parseParams(params);
        // Selects the layout: a jsonKey19 value of "dark", in any case, picks the dark native
        // layout. Because parseParams stores a non-JSON string under jsonKey19, passing plain
        // "dark" as params also selects it, and the event name then defaults to the placement.
        final String callbackType = data.optString(FieldNames.jsonKey19, "");
        final String event = data.optString(FieldNames.jsonKey23, placement);
        final long beginAt = SystemClock.elapsedRealtime();
        final Map<String, Object> eventParams = new HashMap<String, Object>();
        eventParams.put(FieldNames.jsonKey20, sessionId);
        eventParams.put(FieldNames.jsonKey22, placement);
        eventParams.put(FieldNames.jsonKey23, event);
        trackEvent(FieldNames.jsonKey28, placement, event, eventParams, -1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup adBannerContainerBottom = getBottomBannerContainer();
                if (adBannerContainerBottom == null) {
                    log.debug("showBanner no adBannerContainerBottom: session:" + sessionId + " placement:" + placement + " params:" + params);
                    return;
                }
                // Each call appends a fresh parent to the shared bottom container. Earlier parents
                // stay until an opened ad prunes them through keepOnlyView or hideBanner clears
                // the container.
                final ViewGroup layoutNativeAdParentBottom = (ViewGroup) LayoutInflater.from(adBannerContainerBottom.getContext()).inflate(R.layout.unity_ad_banner_parent_bottom, adBannerContainerBottom, false);
                adBannerContainerBottom.addView(layoutNativeAdParentBottom);
                final AdRequest3 adsRequest = new AdRequest3.Builder(getContext(), placement)
                        .setPrimaryContainer(layoutNativeAdParentBottom)
                        .setViewBinder(AdRequest3.createNativeViewBinderFromLayout(getContext(), "dark".equalsIgnoreCase(callbackType) ? R.layout.unity_ad_layout_native_game_dark : R.layout.unity_ad_layout_native_game))
                        .setAutoPlay(true)
                        .setShowLoading(false)
                        .build();
                AdManager adsManager = AdManager.getInstance(appContext);
                adsManager.loadAd(getContext(), adsRequest, new AdListener2<Ad>() {
                    @Override
                    public void onAdClosed(Ad ad) {
                        log.debug("showBanner onLoad: session:" + sessionId + " placement:" + placement + " params:" + params);
                        trackEvent(EncryptedStrings.encryptedString80, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdOpened(Ad ad) {
                        log.debug("showBanner onLoaded: session:" + sessionId + " placement:" + placement + " params:" + params);
                        trackEvent(EncryptedStrings.encryptedString81, placement, event, eventParams, beginAt);
                        // Pruning happens only once an ad opens. A failed load leaves its empty
                        // parent in the container.
                        keepOnlyView(adBannerContainerBottom, layoutNativeAdParentBottom);
                        // Shows with the application context and a copy of the request renamed to
                        // the event, keeping this as the listener.
                        AdManager.showWithLoading(appContext, ad, copyRequestForPlacement(adsRequest, event), this);
                    }

                    @Override
                    public void onAdLoadFailed(Ad ad, int errorCode) {
                        log.debug("showBanner onFailed: session:" + sessionId + " placement:" + placement + " params:" + params + " code:" + errorCode);
                        Map<String, Object> failedParams = new HashMap<String, Object>(eventParams);
                        failedParams.put(FieldNames.jsonKey17, errorCode);
                        trackEvent(EncryptedStrings.encryptedString82, placement, event, failedParams, beginAt);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        log.debug("showBanner onShown: session:" + sessionId + " placement:" + placement + " params:" + params);
                        // Starts the mask animation only when the inflated layout has that
                        // ImageView with an AnimationDrawable. The instanceof test is false for a
                        // null drawable, so a layout without it is skipped.
                        ImageView maskView = layoutNativeAdParentBottom.findViewById(R.id.ad_main_panel_mask_anim);
                        Drawable drawable = maskView != null ? maskView.getDrawable() : null;
                        if (drawable instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable).start();
                        }
                        trackEvent(EncryptedStrings.encryptedString84, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdLeftApplication(Ad ad) {
                        log.debug("showBanner onImpression: session:" + sessionId + " placement:" + placement + " params:" + params);
                        trackEvent(EncryptedStrings.encryptedString89, placement, event, eventParams, beginAt);
                    }
                });
            }
        });
        return sessionId;
    }

    /**
     * Like showBanner, but it uses the top container and places the new parent vertically by posY,
     * which becomes its top margin. posX, the width and the height only appear in the logs.
     */
    public static String showBannerAt(final String placement, final String config, final int posX, final int posY, final int viewWidth, final int viewHeight) {
        final String sessionId = UUID.randomUUID().toString();
        log.debug("showBannerAt: session:" + sessionId + " placement:" + placement + " params:" + config + " x:" + posX + " y:" + posY + " w:" + viewWidth + " h:" + viewHeight);
        if (!isReady()) {
            return sessionId;
        }
        JSONObject data = parseParams(config);
        final String callbackType = data.optString(FieldNames.jsonKey19, "");
        final String event = data.optString(FieldNames.jsonKey23, placement);
        final long beginAt = SystemClock.elapsedRealtime();
        final Map<String, Object> eventParams = new HashMap<String, Object>();
        eventParams.put(FieldNames.jsonKey20, sessionId);
        eventParams.put(FieldNames.jsonKey22, placement);
        eventParams.put(FieldNames.jsonKey23, event);
        trackEvent(FieldNames.jsonKey28, placement, event, eventParams, -1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup adBannerContainerTop = getTopBannerContainer();
                if (adBannerContainerTop == null) {
                    log.debug("showBannerAt no adBannerContainerTop: session:" + sessionId + " placement:" + placement + " params:" + config + " x:" + posX + " y:" + posY + " w:" + viewWidth + " h:" + viewHeight);
                    return;
                }
                final RelativeLayout layoutBannerParentTop = (RelativeLayout) LayoutInflater.from(adBannerContainerTop.getContext()).inflate(R.layout.unity_ad_banner_parent_top, adBannerContainerTop, false);
                // The cast needs the top container to generate MarginLayoutParams for children
                // inflated against it; any other params type throws ClassCastException.
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutBannerParentTop.getLayoutParams();
                layoutParams.topMargin = posY;
                adBannerContainerTop.addView(layoutBannerParentTop, layoutParams);
                final AdRequest3 adsRequest = new AdRequest3.Builder(getContext(), placement)
                        .setPrimaryContainer(layoutBannerParentTop)
                        .setViewBinder(AdRequest3.createNativeViewBinderFromLayout(getContext(), "dark".equalsIgnoreCase(callbackType) ? R.layout.unity_ad_layout_native_game_dark : R.layout.unity_ad_layout_native_game))
                        .setAutoPlay(true)
                        .setShowLoading(false)
                        .build();
                AdManager adsManager = AdManager.getInstance(appContext);
                adsManager.loadAd(getContext(), adsRequest, new AdListener2<Ad>() {
                    @Override
                    public void onAdClosed(Ad ad) {
                        log.debug("showBannerAt onLoad: session:" + sessionId + " placement:" + placement + " params:" + config + " x:" + posX + " y:" + posY + " w:" + viewWidth + " h:" + viewHeight);
                        trackEvent(EncryptedStrings.encryptedString80, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdOpened(Ad ad) {
                        log.debug("showBannerAt onLoaded: session:" + sessionId + " placement:" + placement + " params:" + config + " x:" + posX + " y:" + posY + " w:" + viewWidth + " h:" + viewHeight);
                        trackEvent(EncryptedStrings.encryptedString81, placement, event, eventParams, beginAt);
                        keepOnlyView(adBannerContainerTop, layoutBannerParentTop);
                        AdManager.showWithLoading(appContext, ad, copyRequestForPlacement(adsRequest, event), this);
                    }

                    @Override
                    public void onAdLoadFailed(Ad ad, int errorCode) {
                        log.debug("showBannerAt onFailed: session:" + sessionId + " placement:" + placement + " params:" + config + " x:" + posX + " y:" + posY + " w:" + viewWidth + " h:" + viewHeight + " code:" + errorCode);
                        Map<String, Object> failedParams = new HashMap<String, Object>(eventParams);
                        failedParams.put(FieldNames.jsonKey17, errorCode);
                        trackEvent(EncryptedStrings.encryptedString82, placement, event, failedParams, beginAt);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        log.debug("showBannerAt onShown: session:" + sessionId + " placement:" + placement + " params:" + config + " x:" + posX + " y:" + posY + " w:" + viewWidth + " h:" + viewHeight);
                        ImageView maskView = layoutBannerParentTop.findViewById(R.id.ad_main_panel_mask_anim);
                        Drawable drawable = maskView != null ? maskView.getDrawable() : null;
                        if (drawable instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable).start();
                        }
                        trackEvent(EncryptedStrings.encryptedString84, placement, event, eventParams, beginAt);
                    }

                    @Override
                    public void onAdLeftApplication(Ad ad) {
                        log.debug("showBannerAt onImpression: session:" + sessionId + " placement:" + placement + " params:" + config + " x:" + posX + " y:" + posY + " w:" + viewWidth + " h:" + viewHeight);
                        trackEvent(EncryptedStrings.encryptedString89, placement, event, eventParams, beginAt);
                    }
                });
            }
        });
        return sessionId;
    }

    /**
     * Empties both banner containers on the main thread. The getters create a container that does
     * not exist yet, so hiding can add an empty container to the player.
     */
    public static void hideBanner() {
        log.debug("hideBanner");
        if (!isReady()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup adBannerContainerBottom = getBottomBannerContainer();
                if (adBannerContainerBottom != null) {
                    adBannerContainerBottom.removeAllViews();
                }
                final ViewGroup adBannerContainerTop = getTopBannerContainer();
                if (adBannerContainerTop != null) {
                    adBannerContainerTop.removeAllViews();
                }
            }
        });
    }

    /**
     * Unlike the other show methods, this runs on the calling thread without posting. Its only
     * callers here run it from main-thread work posted by the lifecycle hooks.
     */
    private static String showSplash(final String placement) {
        final String sessionId = UUID.randomUUID().toString();
        log.debug("showSplash: session:" + sessionId + " placement:" + placement);
        if (!isReady()) {
            return sessionId;
        }
        final long beginAt = SystemClock.elapsedRealtime();
        final Map<String, Object> eventParams = new HashMap<String, Object>();
        eventParams.put(FieldNames.jsonKey20, sessionId);
        eventParams.put(FieldNames.jsonKey22, placement);
        eventParams.put(FieldNames.jsonKey23, placement);
        trackEvent(FieldNames.jsonKey28, placement, placement, eventParams, -1);
        // The start event is recorded before this lookup, so a missing player still logs a start
        // with no matching outcome.
        final ViewGroup adSplashContainer = getSplashContainer();
        if (adSplashContainer == null) {
            log.debug("showSplash no adSplashContainer: session:" + sessionId + " placement:" + placement);
            return sessionId;
        }
        // The splash request sets no view binder, so the ad is placed straight into the splash
        // container.
        final AdRequest3 adsRequest = new AdRequest3.Builder(getContext(), placement)
                .setPrimaryContainer(adSplashContainer)
                .setAutoPlay(true)
                .setShowLoading(false)
                .build();
        AdManager adsManager = AdManager.getInstance(appContext);
        adsManager.loadAd(getContext(), adsRequest, new AdListener2<Ad>() {
            @Override
            public void onAdClosed(Ad ad) {
                log.debug("showSplash onLoad: session:" + sessionId + " placement:" + placement);
                trackEvent(EncryptedStrings.encryptedString80, placement, placement, eventParams, beginAt);
            }

            @Override
            public void onAdOpened(Ad ad) {
                log.debug("showSplash onLoaded: session:" + sessionId + " placement:" + placement);
                trackEvent(EncryptedStrings.encryptedString81, placement, placement, eventParams, beginAt);
                AdManager.showWithLoading(appContext, ad, copyRequestForPlacement(adsRequest, placement), this);
            }

            @Override
            public void onAdLoadFailed(Ad ad, int errorCode) {
                log.debug("showSplash onFailed: session:" + sessionId + " placement:" + placement + " code:" + errorCode);
                // Removes the container from the player. The next showSplash then finds no view
                // with that id and inflates a new container.
                ViewUtils.detachFromParent(adSplashContainer);
                Map<String, Object> failedParams = new HashMap<String, Object>(eventParams);
                failedParams.put(FieldNames.jsonKey17, errorCode);
                trackEvent(EncryptedStrings.encryptedString82, placement, placement, failedParams, beginAt);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                log.debug("showSplash onShown: session:" + sessionId + " placement:" + placement);
                trackEvent(EncryptedStrings.encryptedString84, placement, placement, eventParams, beginAt);
            }

            @Override
            public void onAdLeftApplication(Ad ad) {
                log.debug("showSplash onImpression: session:" + sessionId + " placement:" + placement);
                trackEvent(EncryptedStrings.encryptedString89, placement, placement, eventParams, beginAt);
            }

            @Override
            public void onAdImpression(Ad ad) {
                log.debug("showSplash onDismissed: session:" + sessionId + " placement:" + placement);
                // onAdImpression, onAdCompleted and onAdClicked also detach the container, so any
                // of them ends the splash display.
                ViewUtils.detachFromParent(adSplashContainer);
                trackEvent(EncryptedStrings.encryptedString86, placement, placement, eventParams, beginAt);
            }

            @Override
            public void onAdCompleted(Ad ad) {
                log.debug("showSplash onClicked: session:" + sessionId + " placement:" + placement);
                ViewUtils.detachFromParent(adSplashContainer);
                trackEvent(EncryptedStrings.encryptedString87, placement, placement, eventParams, beginAt);
            }

            @Override
            public void onAdClicked(Ad ad) {
                log.debug("showSplash onLeave: session:" + sessionId + " placement:" + placement);
                ViewUtils.detachFromParent(adSplashContainer);
                trackEvent(EncryptedStrings.encryptedString88, placement, placement, eventParams, beginAt);
            }
        });
        return sessionId;
    }

    /**
     * Works like the banner container getters, returning the shared recommend container and
     * inflating and adding it only when it is absent.
     */
    private static ViewGroup getRecommendContainer() {
        ViewGroup adRecommendContainer = null;
        final UnityPlayer unityPlayer = playerRef != null ? playerRef.get() : null;
        if (unityPlayer == null) {
            return null;
        }
        adRecommendContainer = unityPlayer.findViewById(R.id.unity_ad_recommend_container);
        if (adRecommendContainer == null) {
            adRecommendContainer = (android.view.ViewGroup) LayoutInflater.from(unityPlayer.getContext()).inflate(R.layout.unity_ad_recommend_container, unityPlayer, false);
            unityPlayer.addView(adRecommendContainer);
        }
        return adRecommendContainer;
    }

    private static Activity getActivity() {
        // The static UnityPlayer.currentActivity is returned only while the weak player reference
        // is still alive; it is not checked against the bound player.
        final UnityPlayer unityPlayer = playerRef != null ? playerRef.get() : null;
        if (unityPlayer == null) {
            return null;
        }
        return UnityPlayer.currentActivity;
    }

    /**
     * Falls back to the application context when no player is bound, so callers always get a
     * non-null context once init has run.
     */
    private static Context getContext() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        return appContext;
    }

    /**
     * Shows a recommend ad centred near posX, posY. The request is built with appContext, while
     * loadAd gets getContext(). No callback here messages Unity or records analytics.
     */
    public static String showRecommend(final String placement, final int posX, final int posY) {
        final String sessionId = UUID.randomUUID().toString();
        log.debug("showRecommend: session:" + sessionId + " placement:" + placement);
        if (!isReady()) {
            return sessionId;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup adRecommendContainer = getRecommendContainer();
                if (adRecommendContainer == null) {
                    log.debug("showRecommend no adRecommendContainer: session:" + sessionId + " placement:" + placement);
                    return;
                }
                final ViewGroup recommendParent = (ViewGroup) LayoutInflater.from(adRecommendContainer.getContext()).inflate(R.layout.unity_ad_recommend_parent, adRecommendContainer, false);
                // Each call appends a new parent. Earlier ones are pruned only when an ad opens,
                // through keepOnlyView.
                adRecommendContainer.addView(recommendParent);
                final AdRequest3 adsRequest = new AdRequest3.Builder(appContext, placement)
                        .setPrimaryContainer(recommendParent)
                        .setAutoPlay(true)
                        .setShowLoading(false)
                        .build();
                AdManager adsManager = AdManager.getInstance(appContext);
                adsManager.loadAd(getContext(), adsRequest, new AdListener2<Ad>() {
                    @Override
                    public void onAdClosed(Ad ad) {
                        log.debug("showRecommend onLoad: session:" + sessionId + " placement:" + placement);
                    }

                    @Override
                    public void onAdOpened(Ad ad) {
                        log.debug("showRecommend onLoaded: session:" + sessionId + " placement:" + placement);
                        keepOnlyView(adRecommendContainer, recommendParent);
                        AdManager.showWithLoading(appContext, ad, copyRequestForPlacement(adsRequest, placement), this);
                        // Fades the parent in from alpha 0 to full over 800 ms.
                        final AnimatorSet popupAnimator = new AnimatorSet();
                        popupAnimator.playTogether(
                                ObjectAnimator.ofFloat(recommendParent, "alpha", 0, 1.0f).setDuration(800)
                        );
                        popupAnimator.start();
                        // Positioning waits for layout, because the view's width and height are 0
                        // until it is measured. The listener stays registered and re-clamps on
                        // every later layout pass.
                        recommendParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                final ViewGroup.LayoutParams layoutParams = recommendParent.getLayoutParams();
                                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                    DisplayMetrics displayMetrics = recommendParent.getResources().getDisplayMetrics();
                                    int width = recommendParent.getWidth();
                                    int height = recommendParent.getHeight();
                                    // Centres on the point, then clamps inside the screen. For
                                    // example, on a 1080x1920 screen a 400x300 view at (1000, 100)
                                    // gives x 800, pulled back to 680 so the right edge fits, and
                                    // y -50, raised to 0.
                                    int newX = posX - width / 2;
                                    int newY = posY - height / 2;
                                    if (newX + width > displayMetrics.widthPixels) {
                                        newX = displayMetrics.widthPixels - width;
                                    }
                                    if (newY + height > displayMetrics.heightPixels) {
                                        newY = displayMetrics.heightPixels - height;
                                    }
                                    if (newX < 0) {
                                        newX = 0;
                                    }
                                    if (newY < 0) {
                                        newY = 0;
                                    }
                                    ViewGroup.MarginLayoutParams marginedLayout = (ViewGroup.MarginLayoutParams) layoutParams;
                                    // newY is written to bottomMargin, not topMargin. Params are
                                    // reset only when a value changes, because setLayoutParams
                                    // requests another layout, which would fire this listener
                                    // again without end.
                                    if (!(newX == marginedLayout.leftMargin && newY == marginedLayout.bottomMargin)) {
                                        marginedLayout.setMargins(newX, marginedLayout.topMargin, marginedLayout.rightMargin, newY);
                                        recommendParent.setLayoutParams(marginedLayout);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdLoadFailed(Ad ad, int errorCode) {
                        log.debug("showRecommend onFailed: session:" + sessionId + " placement:" + placement + " code:" + errorCode);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        log.debug("showRecommend onShown: session:" + sessionId + " placement:" + placement);
                    }
                });
            }
        });
        return sessionId;
    }

    public static void hideRecommend() {
        log.debug("hideRecommend");
        if (!isReady()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // As with hideBanner, the getter adds an empty container when none exists yet, and
                // then everything inside it is removed.
                final ViewGroup adRecommendContainer = getRecommendContainer();
                if (adRecommendContainer == null) {
                    log.debug("hideRecommend no adRecommendContainer");
                    return;
                }
                adRecommendContainer.removeAllViews();
            }
        });
    }

    /**
     * Builds the payload Unity receives: session, placement, tag, error code and the current
     * wall-clock time in milliseconds, under five FieldNames keys. If building fails, the stack
     * trace is printed and null is returned, which the callers pass on to sendMessage.
     */
    private static String buildEventJson(String sessionId, String placement, String tag, int errorCode) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(FieldNames.jsonKey14, sessionId);
            jsonObject.put(FieldNames.jsonKey15, placement);
            jsonObject.put(FieldNames.jsonKey16, tag);
            jsonObject.put(FieldNames.jsonKey17, errorCode);
            jsonObject.put(FieldNames.jsonKey18, System.currentTimeMillis());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Never returns null. Valid JSON text is parsed as is, and any other string is wrapped as a
     * single jsonKey19 entry; for example "dark" becomes an object holding "dark" under that key.
     */
    private static JSONObject parseParams(String params) {
        JSONObject paramMap = null;
        try {
            paramMap = new JSONObject(params);
        } catch (Exception e) {
            // config string style
            paramMap = new JSONObject();
            try {
                // If even this put fails, the empty object is returned.
                paramMap.put(FieldNames.jsonKey19, params);
            } catch (Exception jsonE) {
            }
        }
        return paramMap;
    }
}

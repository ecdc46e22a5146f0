package tech.valmedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.reward.RewardItem;
import com.sadads.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central ad coordinator. It must be started once through start() before loadAd is used, and it
 * tracks activity lifecycle to drive the background fetch and retry timers.
 */
public class AdManager {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    private static final String prefsName = EncryptedStrings.encryptedString141;
    private static final String limitPrefsName = EncryptedStrings.encryptedString142;

    private static final String countKeyPrefix = EncryptedStrings.encryptedString143;
    private static final String timeKeyPrefix = EncryptedStrings.encryptedString144;

    private static final Random random = new Random();

    private static AdManager instance;

    private final Context appContext;
    private final AdProviderRegistry handlers = new AdProviderRegistry();
    private final ExpiringCache<String> adCache = new ExpiringCache<>();

    private Config configHolder;
    private Map<String, AdWaterfall> placements;
    private CacheSettings config;

    private final WeakHashMap<Activity, Integer> createdActivities = new WeakHashMap<>();
    private final WeakHashMap<Activity, Integer> startedActivities = new WeakHashMap<>();

    private WeakReference<Activity> gameActivity = null;
    private WeakReference<Activity> foregroundActivity = null;
    private final WeakHashMap<Activity, List<Ad>> pendingAds = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fires postChanceAll on every tick while the app has a started activity. isDone always
     * returns false, so only stop() ends it. It uses 30 s delay and 120 s interval until
     * applyTimerSettings replaces them.
     */
    private final RepeatingTask fetchTimer = new RepeatingTask(handler, new RepeatingTask.StopCheck() {
        @Override
        public boolean isDone() {
            postChanceAll(EncryptedStrings.encryptedString108);
            return false;
        }
    }, 30000L, 120000L);
    /**
     * Runs while no activity is started. It swaps with fetchTimer on foreground and background
     * changes, and it also never stops itself.
     */
    private final RepeatingTask retryTimer = new RepeatingTask(handler, new RepeatingTask.StopCheck() {
        @Override
        public boolean isDone() {
            postChanceAll(EncryptedStrings.encryptedString109);
            return false;
        }
    }, 30000L, 120000L);

    private final String packageName;

    public AdManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.packageName = this.appContext.getPackageName();
    }

    /**
     * The fast path returns the existing instance without locking. AdEventLogger.init runs before
     * the lock on every call that finds no instance yet, so it can run more than once when threads
     * race.
     */
    public static AdManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        AdEventLogger.init(context);

        synchronized (AdManager.class) {
            if (null == instance) {
                instance = new AdManager(context);
            }
            return instance;
        }
    }

    private SharedPreferences getPrefs() {
        return this.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Must be called exactly once. A null config throws IllegalArgumentException and a second call
     * throws IllegalStateException, because the lifecycle callbacks and providers below are
     * registered only here.
     */
    public synchronized void start(final Config config) {
        if (config == null) {
            throw new IllegalArgumentException();
        }
        if (this.configHolder != null) {
            throw new IllegalStateException();
        }

        this.configHolder = config;

        // Called first so the first-run timestamp is persisted at the earliest start. loadAd's
        // deadline check measures from it.
        getFirstRunTime();

        if (!TextUtils.isEmpty(this.configHolder.testDeviceId)) {
            AdSettings.addTestDevice(this.configHolder.testDeviceId);
        }

        // The refresh interval never drops below 5 minutes. The default cacheExpiryMs of one hour
        // (3600000) wins over the 300000 floor.
        ConfigManager manager = new ConfigManager.Builder<>(this.appContext, CacheSettings.class, this.configHolder.appKey, this.configHolder.appSecret, this.configHolder.appId, EncryptedStrings.encryptedString1, 237, "1.0.237")
                .withPreferences(getPrefs())
                .withAssetName(EncryptedStrings.encryptedString1)
                .withAnalytics(new ConfigManager.EventListener() {
                    @Override
                    public void onEvent(String eventId, Map<String, Object> params) {
                        dispatchEvent(eventId, params);
                    }
                })
                .withDelay(this.configHolder.initialDelayMs)
                .withInterval(Math.max(300000L, this.configHolder.cacheExpiryMs))
                .build();
        // Remote updates go through applyConfig, which ignores unchanged configs. A null result is
        // skipped so the current placements stay in place.
        manager.addListener(new ConfigManager.Listener() {
            @Override
            public void onConfigUpdated() {
                CacheSettings latest = (CacheSettings) manager.getConfig();
                if (latest != null) {
                    applyConfig(latest);
                }
            }
        });
        CacheSettings initialConfig = (CacheSettings) manager.load();
        // With no cached or bundled config, timers fall back to default AdConfig3 values. The SDK
        // helpers below receive the policy exactly as loaded, which can be null.
        AdConfig3 timerSettings = initialConfig != null ? initialConfig.getPolicy() : new AdConfig3();
        applyTimerSettings(timerSettings != null ? timerSettings : new AdConfig3());

        // init sdks when init
        AdMobHelper.init(this.appContext, timerSettings);
        ByteDanceHelper.initSdk(this.appContext, timerSettings);
        GdtSdkHelper.initialize(this.appContext, timerSettings);
        BaiduHelper.initSdk(this.appContext, timerSettings);
        RewardInitializer.init3(this.appContext, timerSettings);
        MintegralHelper.init(this.appContext, timerSettings);
        KuaishouHelper.initSdk(this.appContext, timerSettings);
        VideoInitializer.init4(this.appContext, timerSettings);
        SigmobHelper.init(this.appContext, timerSettings);
        ToponHelper.initSdk(this.appContext, timerSettings);

        if (this.configHolder.autoLoad && !ImageLoader.getInstance().isInited()) {
            ImageCache imageCache = new ImageCache.Builder(this.appContext)
                    .setOptions(new ImageCacheOptions.Builder()
                            .cacheInMemory(false)
                            .cacheOnDisk(true)
                            .diskCache(new ImageDiskCache(300))
                            .build())
                    .build();
            ImageLoader.getInstance().init(imageCache);
        }

        // Providers must be registered before applyConfig, because every AdWaterfall is built
        // with this registry. Two keys map to AdMobFactory.
        this.handlers.registerProvider(EncryptedStrings.encryptedString2, new AdMobFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString3, new AdMobFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString4, new FacebookAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString6, new MoPubAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString9, new AppLovinAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString7, new UnityAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString15, new RewardHandler());
        this.handlers.registerProvider(EncryptedStrings.encryptedString8, new CloseHandler());
        this.handlers.registerProvider(EncryptedStrings.encryptedString20, new MraidAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString21, new FailHandler());
        this.handlers.registerProvider(EncryptedStrings.encryptedString22, new AdColonyAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString23, new CacheHandler());
        this.handlers.registerProvider(EncryptedStrings.encryptedString24, new TimeoutHandler());
        this.handlers.registerProvider(EncryptedStrings.encryptedString25, new ByteDanceAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString27, new GdtAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString26, new BaiduAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString28, new StopHandler());
        this.handlers.registerProvider(EncryptedStrings.encryptedString29, new MediationAdapterProvider());
        this.handlers.registerProvider(EncryptedStrings.encryptedString30, new MediationAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString31, new DismissHandler());
        this.handlers.registerProvider(EncryptedStrings.encryptedString32, new SigmobAdapterFactory());
        this.handlers.registerProvider(EncryptedStrings.encryptedString33, new ToponAdapterFactory());

        // Builds the initial placements. A null initialConfig is only logged, and placements stays
        // null until a remote update arrives.
        applyConfig(initialConfig);

        // Every add, take or expiry in the ad cache is logged and announced by broadcast.
        this.adCache.setListener(new ExpiringCache.CacheListener() {
            @Override
            public void onAdded(Object key, Ad ad, long expireAt) {
                logAdded((String) key, ad, expireAt);
            }

            @Override
            public void onTaken(Object key, Ad ad) {
                logTaken((String) key, ad);
            }

            @Override
            public void onExpired(Object key, Ad ad, long expireAt) {
                logExpired((String) key, ad, expireAt);
            }

            public void logAdded(String key, Ad ad, long expireAt) {
                logger.debug("Cache onAdd key:" + key + " ad:" + ad + " expire:" + TimeFormatter.format(expireAt));

                broadcastCacheChange();
            }

            public void logTaken(String key, Ad ad) {
                logger.debug("Cache onFetch key:" + key + " ad:" + ad);

                broadcastCacheChange();
            }

            public void logExpired(String key, Ad ad, long expireAt) {
                logger.debug("Cache onPurge key:" + key + " ad:" + ad + " expire:" + TimeFormatter.format(expireAt));

                broadcastCacheChange();
            }
        });

        ((Application) this.appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Per-callback flag, so encryptedString93 is posted only for the first activity
            // created after start().
            private boolean firstCreateSent = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // State codes stored per activity: 0 created, 3 started, 4 resumed, 2 paused, 1
                // stopped. Later callbacks only update activities already recorded here.
                createdActivities.put(activity, 0);

                // An activity that holds a UnityPlayer field becomes the game
                // activity. getCurrentActivity prefers it over the foreground one.
                if (hasUnityPlayer(activity)) {
                    gameActivity = new WeakReference<>(activity);
                    logger.debug("GameActivity create:" + activity);
                }

                if (!this.firstCreateSent) {
                    postChanceAll(EncryptedStrings.encryptedString93);
                    this.firstCreateSent = true;
                }

                postChanceAll(EncryptedStrings.encryptedString100);
                postChanceAll(EncryptedStrings.encryptedString94 + AdUtils.describeObject(activity));

                // Hooks get configured only once a config with a policy is loaded. Activities
                // created earlier skip configuration, but onCreate still runs.
                AdConfig3 timers = AdManager.this.config != null ? AdManager.this.config.getPolicy() : null;
                if (timers != null) {
                    ActivityHooks.init(activity, timers);
                    ActivityObserver.initialize(activity, timers);
                }

                ActivityObserver.onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (createdActivities.containsKey(activity)) {
                    createdActivities.put(activity, 3);
                }
                // The size is read before insertion. A count of 0 means this is the first visible
                // activity, so the app is coming to the foreground. Keying by activity keeps a
                // repeated start of the same activity from inflating the count.
                int n = startedActivities.size();
                startedActivities.put(activity, activity.getTaskId());

                foregroundActivity = new WeakReference<>(activity);
                logger.debug("ForegroundActivity start:" + activity);

                postChanceAll(EncryptedStrings.encryptedString101);
                postChanceAll(EncryptedStrings.encryptedString95 + AdUtils.describeObject(activity));

                // Foreground: the background retry timer stops and the foreground fetch timer
                // starts.
                if (n <= 0) {
                    postChanceAll(EncryptedStrings.encryptedString106);
                    retryTimer.stop();
                    fetchTimer.start();
                }

                ActivityObserver.onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (createdActivities.containsKey(activity)) {
                    createdActivities.put(activity, 4);
                }
                foregroundActivity = new WeakReference<>(activity);
                logger.debug("ForegroundActivity resume:" + activity);

                postChanceAll(EncryptedStrings.encryptedString102);
                postChanceAll(EncryptedStrings.encryptedString96 + AdUtils.describeObject(activity));

                ActivityHooks.onResume(activity);
                ActivityObserver.onResume(activity);
                // Resumes ads attached to this activity through attachAd.
                dispatchResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (createdActivities.containsKey(activity)) {
                    createdActivities.put(activity, 2);
                }

                postChanceAll(EncryptedStrings.encryptedString103);
                postChanceAll(EncryptedStrings.encryptedString97 + AdUtils.describeObject(activity));

                ActivityHooks.onPause(activity);
                ActivityObserver.onPause(activity);
                // Pauses ads attached to this activity, mirroring dispatchResume.
                dispatchPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (createdActivities.containsKey(activity)) {
                    createdActivities.put(activity, 1);
                }
                // The size is read before removal. A count of 1 means the last started activity is
                // stopping, so the app is going to the background.
                int n = startedActivities.size();
                startedActivities.remove(activity);

                postChanceAll(EncryptedStrings.encryptedString104);
                postChanceAll(EncryptedStrings.encryptedString98 + AdUtils.describeObject(activity));

                if (n == 1) {
                    postChanceAll(EncryptedStrings.encryptedString107);
                    fetchTimer.stop();
                    retryTimer.start();
                }

                ActivityObserver.onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Both references are cleared only if they still point at this activity. A newer
                // game or foreground activity is kept.
                createdActivities.remove(activity);

                Activity game = gameActivity != null ? gameActivity.get() : null;
                if (activity == game) {
                    gameActivity = null;
                    logger.debug("GameActivity destroy:" + activity);
                }

                Activity foreground = foregroundActivity != null ? foregroundActivity.get() : null;
                if (activity == foreground) {
                    foregroundActivity = null;
                    logger.debug("ForegroundActivity destroy:" + activity);
                }

                postChanceAll(EncryptedStrings.encryptedString105);
                postChanceAll(EncryptedStrings.encryptedString99 + AdUtils.describeObject(activity));

                ActivityObserver.onDestroy(activity);
            }

        });

        // Posted last, after providers, placements and lifecycle hooks exist.
        postChanceAll(EncryptedStrings.encryptedString91);
    }

    /**
     * Main thread only, after start(). Each rejection reports a distinct code through
     * callback.onAdLoadFailed and returns without loading.
     */
    public synchronized void loadAd(Context context, AdRequest3 request, AdListener2<Ad> callback) {
        checkInitialized();
        checkMainThread();

        final String adUnitId = request.getAdUnitId();
        AdConfig2 itemConfig = (this.config != null && this.config.countEntries() > 0) ? this.config.getEntries().get(adUnitId) : null;
        AdWaterfall placement = this.placements != null ? this.placements.get(adUnitId) : null;
        // 100001: placement unknown, disabled, or without a loader.
        if (itemConfig == null || !itemConfig.isEnabled() || placement == null) {
            if (callback != null) {
                callback.onAdLoadFailed(null, 100001);
            }
            return;
        }

        long now = System.currentTimeMillis();
        // 100010: the time since the last shown ad is shorter than getLastUpdated. A value of 0 or
        // less disables the check.
        if (itemConfig.getLastUpdated() > 0) {
            long last = DeviceInfo2.getLastShownTime(context);
            if (now - last < itemConfig.getLastUpdated()) {
                if (callback != null) {
                    callback.onAdLoadFailed(null, 100010);
                }
                return;
            }
        }
        long firstRun = getFirstRunTime();
        // 100012: the time since the first run is shorter than getDeadline. For example, a
        // deadline of 86400000 blocks loads for the first day.
        if (itemConfig.getDeadline() > 0) {
            if (now - firstRun < itemConfig.getDeadline()) {
                if (callback != null) {
                    callback.onAdLoadFailed(null, 100012);
                }
                return;
            }
        }
        // 100003: random percentage gate. With a rate of 30, nextInt(100) gives 0 to 99 and passes
        // about 30% of requests. A rate of 0 always rejects, 100 or more always passes, and a
        // negative rate disables the gate.
        int rate = itemConfig.getRetryCount();
        if (random.nextInt(100) >= rate && rate >= 0) {
            if (callback != null) {
                callback.onAdLoadFailed(null, 100003);
            }
            return;
        }

        // The total cap is checked before the window cap, so 100005 takes precedence over 100004.
        // Counts are recorded only in onAdLoaded, so rejected or failed loads never consume the
        // cap.
        final FrequencyCap limiter = createFrequencyLimiter(adUnitId);
        if (limiter != null && !limiter.hasRemainingTotal(now)) {
            if (callback != null) {
                callback.onAdLoadFailed(null, 100005);
            }
            return;
        }
        if (limiter != null && !limiter.hasRemainingWindow(now)) {
            if (callback != null) {
                callback.onAdLoadFailed(null, 100004);
            }
            return;
        }

        BroadcastListener event = new BroadcastListener<Ad>() {
            @Override
            public void onAdStarted(Ad ad) {
                super.onAdStarted(ad);
                AdEventLogger.recordSecondaryEvent(adUnitId);
            }

            @Override
            public void onAdFailed(Ad ad, int error) {
                super.onAdFailed(ad, error);
                AdEventLogger.recordIntEvent(adUnitId, error);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                AdEventLogger.recordTapEvent(adUnitId);

                if (limiter != null) {
                    limiter.record();
                }

                // The vendor that delivered the ad may carry its own frequency cap, recorded
                // alongside the placement cap.
                SyncSettings extra = (SyncSettings) ad.getExtra(EncryptedStrings.encryptedString155);
                FrequencyCap eLimiter = AdWaterfall.createFrequencyCap(appContext, extra);
                if (eLimiter != null) {
                    eLimiter.record();
                }

                postChance(EncryptedStrings.encryptedString112, adUnitId);
            }

            @Override
            public void onAdLeftApplication(Ad ad) {
                super.onAdLeftApplication(ad);
                AdEventLogger.recordLoadEvent(adUnitId);
            }

            @Override
            public void onAdCompleted(Ad ad) {
                super.onAdCompleted(ad);
                AdEventLogger.recordCloseEvent(adUnitId);
            }

            @Override
            public void onUserEarnedReward(Ad ad, RewardItem item) {
                super.onUserEarnedReward(ad, item);
                AdEventLogger.recordBufferEvent(adUnitId);
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                AdEventLogger.recordPlayEvent(adUnitId);
            }

            @Override
            public void onAdImpression(Ad ad) {
                super.onAdImpression(ad);
                AdEventLogger.recordImpressionEvent(adUnitId);
                postChance(EncryptedStrings.encryptedString113, adUnitId);
            }
        };

        placement.loadAds(context, request, new AdListener2<Ad>() {
            @Override
            public void onAdClosed(Ad ad) {
                if (callback != null) {
                    callback.onAdClosed(ad);
                }
            }

            @Override
            public void onAdLoadFailed(Ad ad, int error) {
                if (callback != null) {
                    callback.onAdLoadFailed(ad, error);
                }
            }

            // The caller receives the wrapped ad, so show-time callbacks also reach the event
            // logger through event.
            @Override
            public void onAdOpened(Ad ad) {
                ad = AdDelegate.wrap(ad, event);
                if (callback != null) {
                    callback.onAdOpened(ad);
                }

                // With show-loading requested, the ad is shown right away, or after the spinner
                // delay.
                if (request.isShowLoading()) {
                    showWithLoading(context, ad, request, callback);
                }

                postChance(EncryptedStrings.encryptedString111, adUnitId);
            }
        });
    }

    /**
     * Returns 0 for an empty id or an unknown placement, like getCountOr and getLimit. getInfo
     * returns the text "null" instead.
     */
    public synchronized int getCount(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return 0;
        }

        AdWaterfall placement = this.placements != null ? this.placements.get(adUnitId) : null;
        return placement != null ? placement.getTotalWeight() : 0;
    }

    public synchronized int getCountOr(String adUnitId, int type) {
        if (TextUtils.isEmpty(adUnitId)) {
            return 0;
        }

        AdWaterfall placement = this.placements != null ? this.placements.get(adUnitId) : null;
        return placement != null ? placement.getWeightFromLevel(type) : 0;
    }

    public synchronized int getLimit(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return 0;
        }

        AdWaterfall placement = this.placements != null ? this.placements.get(adUnitId) : null;
        return placement != null ? placement.getAvailableWeight() : 0;
    }

    public synchronized String getInfo(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return "null";
        }

        AdWaterfall placement = this.placements != null ? this.placements.get(adUnitId) : null;
        return placement != null ? placement.describe() : "null";
    }

    public String getConfigVersion() {
        return this.config != null ? this.config.getLabel() : null;
    }

    public String getAppId() {
        return this.configHolder != null ? this.configHolder.appId : null;
    }

    /**
     * Prefers the game activity and falls back to the foreground activity. Returns null when both
     * are gone.
     */
    public Activity getCurrentActivity() {
        Activity activity = this.gameActivity != null ? this.gameActivity.get() : null;
        if (activity != null) {
            return activity;
        }
        return this.foregroundActivity != null ? this.foregroundActivity.get() : null;
    }

    /**
     * The ad extra encryptedString171 is a spinner delay in milliseconds. A missing value, 0 or
     * less, or no host view shows the ad immediately. Otherwise a loading overlay stays up for
     * that delay.
     */
    public static void showWithLoading(Context context, Ad ad, AdRequest3 request, AdListener2<Ad> callback) {
        Long extra = (Long) ad.getExtra(EncryptedStrings.encryptedString171);
        if (extra == null || extra <= 0) {
            ad.show2(request, callback);
            return;
        }

        // The overlay is added over the Unity player view if one exists, else the content view,
        // else the decor view.
        ViewGroup activity = findContentView(AdManager.getInstance(context).getCurrentActivity());
        if (activity == null) {
            ad.show2(request, callback);
            return;
        }

        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ad_layout_loading, activity, false);
        final View image = view.findViewById(R.id.ad_loading_image);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.ad_loading);
        anim.setInterpolator(new LinearInterpolator());

        activity.addView(view);
        image.setAnimation(anim);

        // The ad is shown before the overlay is removed, so no bare frame appears between them.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.show2(request, callback);
                activity.removeView(view);
                image.clearAnimation();
            }
        }, extra);
    }

    /**
     * Ads are listed per activity without duplicates. The weak keys drop a list once its activity
     * is collected.
     */
    public void attachAd(Activity activity, Ad ad) {
        if (activity == null || ad == null) {
            return;
        }

        List<Ad> list = this.pendingAds.get(activity);
        if (list != null && list.contains(ad)) {
            return;
        }

        if (list == null) {
            list = new ArrayList<>();
            this.pendingAds.put(activity, list);
        }

        list.add(ad);
    }

    public void detachAd(Activity activity, Ad ad) {
        if (activity == null || ad == null) {
            return;
        }

        List<Ad> list = this.pendingAds.get(activity);
        if (list != null && list.contains(ad)) {
            list.remove(ad);
        }
    }

    /**
     * 0 or a negative stored value counts as unset. The first call stores the current time, and
     * later calls return that same value.
     */
    private long getFirstRunTime() {
        long installed = getPrefs().getLong(EncryptedStrings.encryptedString147, 0);
        if (installed <= 0) {
            installed = System.currentTimeMillis();
            getPrefs().edit().putLong(EncryptedStrings.encryptedString147, installed).apply();
        }
        return installed;
    }

    private void dispatchResume(Activity activity) {
        List<Ad> list = this.pendingAds.get(activity);
        if (null == list) {
            return;
        }

        for (Ad ad : list) {
            ad.resume();
        }
    }

    private void dispatchPause(Activity activity) {
        List<Ad> list = this.pendingAds.get(activity);
        if (null == list) {
            return;
        }

        for (Ad ad : list) {
            ad.pause();
        }
    }

    private static ViewGroup findContentView(Activity activity) {
        if (activity == null) {
            return null;
        }

        ViewGroup unity = findUnityView(activity);
        if (unity != null) {
            return unity;
        }

        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            return content;
        }

        try {
            return (ViewGroup) activity.getWindow().getDecorView();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The UnityPlayer the activity holds, in its own class or a superclass (UnityBridge finds it); null
     * if none, so the caller falls back to the content view.
     */
    private static ViewGroup findUnityView(Activity activity) {
        return UnityBridge.findUnityPlayer(activity);
    }

    /**
     * Returns null for a placement without config, which means no cap. A negative getMaxSize means
     * unlimited (Integer.MAX_VALUE). Counts and times live in a separate preferences file under
     * per-placement keys.
     */
    private FrequencyCap createFrequencyLimiter(String adUnitId) {
        AdConfig2 config = (this.config != null && this.config.countEntries() > 0) ? this.config.getEntries().get(adUnitId) : null;
        return config == null
                ? null
                : new FrequencyCap(appContext.getSharedPreferences(limitPrefsName, Context.MODE_PRIVATE),
                countKeyPrefix + adUnitId,
                config.getStartTime(),
                timeKeyPrefix + adUnitId,
                config.getMaxSize() < 0 ? Integer.MAX_VALUE : config.getMaxSize(),
                false);
    }

    /**
     * A null or empty adUnitId targets every placement. The work is posted to the main thread, and
     * nothing is posted while placements is still null.
     */
    synchronized public void postChance(final String chance, final String adUnitId) {
        logger.debug("postChance chance:" + chance + " placementId:" + adUnitId);
        if (this.placements == null) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Expired entries are purged before loaders run, so loaders see only live cache
                // entries.
                adCache.removeExpired();

                // Re-read at run time, because applyConfig may have swapped the map since posting.
                Map<String, AdWaterfall> map = AdManager.this.placements;
                if (null == map) {
                    return;
                }

                for (String id : map.keySet()) {
                    AdWaterfall placement = map.get(id);
                    if (null == placement) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(adUnitId) && !adUnitId.equals(id)) {
                        continue;
                    }
                    // Loaders get the current activity when there is one, otherwise the
                    // application context.
                    Context context = getCurrentActivity();
                    if (null == context) {
                        context = appContext;
                    }
                    placement.loadAdsForKey(context, null, chance);
                }
            }
        });
    }

    public synchronized void postChanceAll(String chance) {
        postChance(chance, null);
    }

    private void checkInitialized() {
        if (this.configHolder == null) {
            throw new IllegalStateException();
        }
    }

    private void checkMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalThreadStateException();
        }
    }

    /**
     * Returns a copy of the policy, or defaults, so callers cannot change the stored config.
     */
    private AdConfig3 getSettings() {
        return this.config == null || !this.config.hasPolicy() ? new AdConfig3() : new AdConfig3(this.config.getPolicy());
    }

    /**
     * A null config is logged and ignored, so the current placements remain.
     */
    private void applyConfig(CacheSettings pConfig) {
        if (logger.isDebugEnabled()) {
            logger.debug("config:" + ConfigCodec.toText(pConfig));
        }

        if (pConfig == null) {
            logger.warn("config not valid:" + ConfigCodec.toText(pConfig));
            return;
        }

        // merge the shared vendor overrides into each placement's vendors
        if (pConfig.countEntries() > 0 && pConfig.countOverrides() > 0) {
            for (AdConfig2 item : pConfig.getEntries().values()) {
                if (item == null || item.getItemCount() <= 0) {
                    continue;
                }
                for (Vector<SyncSettings> slice : item.getItems()) {
                    if (slice == null || slice.size() <= 0) {
                        continue;
                    }
                    for (SyncSettings vendor : slice) {
                        if (vendor == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(vendor.getEighthText())) {
                            continue;
                        }
                        SyncSettings override = pConfig.getOverrides().get(vendor.getEighthText());
                        AdUtils.mergeSettings(override, vendor);
                    }
                }
            }
        }

        if (this.config != null && this.config.isSameAs(pConfig)) {
            logger.debug("config not changed!");
            return;
        }
        // Placements are rebuilt only when the config actually changed. Rebuilding drops the
        // previous loaders.
        this.config = pConfig;

        AdConfig3 settings = getSettings();

        AdMobHelper.setConfig(settings);

        // The new map is filled completely before assignment, so postChance never sees a
        // half-built map.
        Map<String, AdWaterfall> tmp = new HashMap<>();
        if (this.config.countEntries() > 0) {
            Map<String, Object> extra = new HashMap<>();
            AdUtils.putUserData(extra, this.configHolder.userData);
            AdUtils.putDebugFlag(extra, this.configHolder.debugMode);
            AdUtils.putAppSecret(extra, this.configHolder.appSecret);

            for (Object element : this.config.getEntries().keySet()) {
                String key = (String) element;
                AdConfig2 item = this.config.getEntries().get(key);
                AdWaterfall placement = new AdWaterfall(this.appContext, this.handlers, this.adCache, key, settings, item, extra);
                tmp.put(key, placement);
            }
        }
        this.placements = tmp;

        applyTimerSettings(settings);
    }

    /**
     * A null value leaves the timers as they are. Delays are clamped at 0 and intervals at a 10 s
     * minimum, so a configured interval of 2000 becomes 10000.
     */
    private void applyTimerSettings(AdConfig3 settings) {
        if (settings == null) {
            return;
        }
        this.fetchTimer.setDelay(Math.max(0L, settings.getFetchDelay()));
        this.fetchTimer.setInterval(Math.max(10000L, settings.getFetchInterval()));
        this.retryTimer.setDelay(Math.max(0L, settings.getRetryDelay()));
        this.retryTimer.setInterval(Math.max(10000L, settings.getRetryInterval()));
    }

    /**
     * Events are dropped, and only logged, while no listener is configured.
     */
    void dispatchEvent(String eventId, Map<String, Object> params) {
        if (this.configHolder == null || this.configHolder.listener == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("onEvent no provider eventId:" + eventId + " params:" + params);
            }
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("onEvent eventId:" + eventId + " params:" + params);
        }

        this.configHolder.listener.onEvent(eventId, params);
    }

    public interface EventListener {
        void onEvent(String eventId, Map<String, Object> params);
    }

    public static class Config {
        public final String appKey;
        public final String appSecret;
        public final String appId;
        public final long initialDelayMs;
        public final long cacheExpiryMs;
        public final String userData;
        public final String testDeviceId;
        public final boolean debugMode;
        public final boolean autoLoad;
        public final EventListener listener;

        private Config(EventListener listener, String appKey, String appSecret, String appId, long initialDelayMs, long cacheExpiryMs, String userData, String testDeviceId, boolean debugMode, boolean autoLoad) {
            this.listener = listener;
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.appId = appId;
            this.initialDelayMs = initialDelayMs;
            this.cacheExpiryMs = cacheExpiryMs;
            this.userData = userData;
            this.testDeviceId = testDeviceId;
            this.debugMode = debugMode;
            this.autoLoad = autoLoad;
        }

        /**
         * Defaults: autoLoad on, no initial delay, one-hour cache expiry. There are no setters for
         * delay or expiry, so built configs always carry those defaults.
         */
        public static class Builder {
            private String appKey;
            private String appSecret;

            private String appId;

            private String userData;

            private String testDeviceId;

            private boolean debugMode;
            private boolean autoLoad = true;

            private long initialDelayMs = 0;
            private long cacheExpiryMs = TimeUnit.HOURS.toMillis(1);

            private EventListener listener;

            public Builder setListener(EventListener pListener) {
                this.listener = pListener;
                return this;
            }

            public Builder setAppKey(String pAppKey) {
                this.appKey = pAppKey;
                return this;
            }

            public Builder setAppSecret(String pAppSecret) {
                this.appSecret = pAppSecret;
                return this;
            }

            public Builder setAppId(String pAppId) {
                this.appId = pAppId;
                return this;
            }

            public Builder setUserData(String pUserData) {
                this.userData = pUserData;
                return this;
            }

            public Builder setTestDeviceId(String pTestDeviceId) {
                this.testDeviceId = pTestDeviceId;
                return this;
            }

            public Builder setDebugMode(boolean pDebugMode) {
                this.debugMode = pDebugMode;
                return this;
            }

            public Builder setAutoLoad(boolean pAutoLoad) {
                this.autoLoad = pAutoLoad;
                return this;
            }

            public Config build() {
                return new Config(this.listener, this.appKey, this.appSecret, this.appId, this.initialDelayMs, this.cacheExpiryMs, this.userData, this.testDeviceId, this.debugMode, this.autoLoad);
            }
        }
    }

    /**
     * Whether the activity holds a UnityPlayer, in its own class or a superclass (UnityBridge's check).
     */
    private static boolean hasUnityPlayer(Activity activity) {
        return UnityBridge.hasUnityPlayer(activity);
    }

    private void broadcastCacheChange() {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(EncryptedStrings.encryptedString117);
        intent.setPackage(AdManager.this.appContext.getPackageName());
        AdManager.this.appContext.sendBroadcast(intent);
    }
}

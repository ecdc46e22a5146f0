/*
 * Sets up the SDK's shared services once, keeps its global switches, and starts ad requesting.
 * init does the one-time setup under the object's lock. That setup covers preferences, the device
 * id, the ad unit provider, the download manager and the image loader, plus cache cleanup on a
 * background thread and forwarding of activity lifecycle events. Only in the main process does it
 * also fetch the global config, start a five-minute periodic task and start the request scheduler.
 * markAdRequestStarted is reached from a cached global config or from the fetch callback, and its
 * flag lets the first ad request be scheduled once. Most other methods store values that getters
 * read back; setDownloadConfirmNetwork also checks its argument.
 */
package tech.valmedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taurusx.ads.core.api.TaurusXAdsConfiguration;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.constant.DownloadNetwork;
import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.requestfilter.LineItemFilter;
import com.taurusx.ads.core.api.segment.Segment;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.internal.framework.IFramework;
import com.taurusx.ads.core.internal.utils.SpUtil;
import com.taurusx.ads.core.libs.download.DownloadManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class AdsFrameworkImpl implements IFramework {
    /**
     * Created in the constructor and used by startPeriodicTask; each call to that method adds one
     * more fixed-rate task to this same timer.
     */
    private Timer timer;
    private Context context;
    /**
     * Written only inside the synchronized markAdRequestStarted and never reset, so
     * scheduleAdRequest runs at most once per instance.
     */
    private boolean adRequestStarted;
    /**
     * Set at the end of init, so only the first call does the one-time setup; later calls still
     * overwrite context and appId.
     */
    private boolean initialized;

    private String appId;
    private boolean gdprConsent;
    private boolean logEnabled;
    private boolean testMode;
    private String testServer;
    /**
     * Fallback for any network that has no entry in networkDebugModes.
     */
    private boolean networkDebugMode;
    /**
     * Fallback for any network that has no entry in networkTestModes.
     */
    private boolean networkTestMode;
    private NetworkConfigs globalNetworkConfigs;
    private Segment segment;
    private LineItemFilter lineItemFilter;

    private final String logTag = "TaurusXAds";

    /**
     * 5 * 60 * 1000 = 300000 ms, so the periodic task runs every five minutes.
     */
    private final int periodMillis = 5 * 60 * 1000;

    private Map<Network, Boolean> networkDebugModes = new HashMap<>();

    private Map<Network, Boolean> networkTestModes = new HashMap<>();

    /**
     * Starting value; setDownloadConfirmNetwork replaces it only with a value listed in
     * DownloadNetwork.allNetworkList().
     */
    private int downloadConfirmNetwork = 1;

    public AdsFrameworkImpl() {
        timer = new Timer();
    }

    @Override
    public void init(Context context, String appId) {
        // This is the same monitor that markAdRequestStarted locks. A callback on another thread
        // therefore waits until init finishes, and the nested call from the cached-config branch
        // re-enters the lock.
        synchronized (this) {
            // Stores the application context, which registerActivityCallbacks later casts to
            // Application.
            this.context = context.getApplicationContext();
            this.appId = appId;

            if (!initialized) {
                // Preferences must be initialized before the SpUtil reads and writes that follow.
                SpUtil.getDefault().init(this.context);
                DeviceInfo4.getUid(context.getApplicationContext());
                StartupHelper.init(context);
                AdUnitProvider.getInstance().prepare(context);
                SpUtil.getDefault().putString("version", DeviceInfo.getVersionName(context));
                // Only a stored value of zero is replaced, so once a nonzero launch time is saved,
                // later inits keep it.
                if (SpUtil.getDefault().getLong("first_launch_time") == 0) {
                    SpUtil.getDefault().putLong("first_launch_time", System.currentTimeMillis());
                }

                DownloadManager.getInstance().init(this.context);
                initImageLoader(this.context);
                clearExpiredCache();
                registerActivityCallbacks();

                // In any other process the config fetch, periodic task and scheduler are skipped,
                // while the setup above still runs.
                if (!isMainProcess(this.context)) {
                    LogUtil.e(logTag, "Don't report ad event in non-main process");
                } else {
                    // A cached global config with an app id lets ad requests start right away
                    GlobalConfig globalConfig = AdUnitProvider.getInstance().getGlobalConfig(this.context);
                    if (globalConfig != null && !TextUtils.isEmpty(globalConfig.getAppId())) {
                        markAdRequestStarted();
                    }
                    // The fetch runs even when the cached config already started requests; the
                    // second markAdRequestStarted call from its callback does nothing.
                    requestGlobalConfig();
                    startPeriodicTask();
                    AdRequestScheduler.getInstance().init(this.context);
                }
            } else {
                LogUtil.d(logTag, "Has Do Init...");
            }
            if (!TextUtils.isEmpty(this.appId)) {
                // Logs at most the first 18 characters: a 30-character id logs characters 0 to 17,
                // and a 10-character id logs whole.
                String simpleAppId = this.appId.substring(0, this.appId.length() <= 18 ? this.appId.length() : 18);
                LogUtil.d(logTag, "Init with AppId: " + simpleAppId + "...");
            } else {
                LogUtil.e(logTag, "You can't init with Empty AppId");
            }

            initialized = true;
        }
    }


    /**
     * Compares the current process name with the application's declared process name. If the
     * application info lookup throws, the package name is used as the main process name.
     */
    private boolean isMainProcess(Context context) {
        String processName;
        try {
            processName = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).processName;
        } catch (Exception | Error e) {
            e.printStackTrace();
            processName = context.getPackageName();
        }
        LogUtil.d(logTag, "Init: main processName: " + processName);
        String current = ProcessNameUtil.getProcessName(context);
        LogUtil.d(logTag, "Init: current ProcessName: " + current);
        return current.equals(processName);
    }


    @Override
    @Deprecated
    public void initialize(Context context, TaurusXAdsConfiguration configuration) {
        // Calls init before the setters, so these values are applied after the setup has run.
        init(context, configuration.getAppId());
        setLogEnable(configuration.isLogEnable());
        setTestMode(configuration.isTestMode());
        setTestServer(configuration.getTestServer());
        setSegment(configuration.getSegment());
    }

    private void initImageLoader(Context context) {
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888.
        ImageLoaderOptions options = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // Memory cache limit is 50 * 1024 * 1024 = 52,428,800 bytes.
        ImageLoaderConfig configuration = new ImageLoaderConfig.ImageLoaderConfigBuilder(context)
                .memoryCacheSize(50 * 1024 * 1024)
                .defaultOptions(options)
                .build();

        ImageLoader2.getInstance().init(configuration);

    }

    private void clearExpiredCache() {
        // Cleanup runs on a pool thread and reads the context field, which init has already set.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                CacheCleaner.clean(context);
            }
        });
    }

    private void requestGlobalConfig() {
        AdUnitProvider.getInstance().fetchGlobalConfig(context, new AdUnitProvider.GlobalConfigListener() {
            @Override
            public void onGlobalConfig(GlobalConfig globalConfig) {
                // A null result posts another fetch 120000 ms (two minutes) later on the main
                // looper, repeating until a non-null config arrives.
                if (globalConfig == null) {
                    LogUtil.d(logTag, "request Global Failed, need rety");
                    // retry request
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d(logTag, "retry request Global after 120s");
                            requestGlobalConfig();

                        }
                    }, 120000);
                } else {
                    LogUtil.d(logTag, "request Global success");
                }
                // Runs on both success and failure, so requests are scheduled after the first
                // fetch attempt even with no config.
                markAdRequestStarted();
            }
        });
    }

    /**
     * However many times this is called, scheduleAdRequest(100) runs only on the first call.
     */
    private synchronized void markAdRequestStarted() {
        if (!adRequestStarted) {
            adRequestStarted = true;
            AdRequestScheduler.scheduleAdRequest(100);
        }
    }

    /**
     * Casts the stored context to Application and forwards every lifecycle event except
     * save-instance-state to ActivityLifecycleTracker.
     */
    private void registerActivityCallbacks() {
        ((Application)context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityLifecycleTracker.getInstance().onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityLifecycleTracker.getInstance().onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityLifecycleTracker.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityLifecycleTracker.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityLifecycleTracker.getInstance().onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityLifecycleTracker.getInstance().onDestroy(activity);
            }
        });
    }

    public void startPeriodicTask() {
        // Initial delay 0 runs the task at once, then every periodMillis on the Timer's own
        // thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                PeriodicTaskRunner.getInstance().run();
            }
        }, 0, periodMillis);
    }

    @Override
    public boolean isInited() {
        return initialized;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getUid() {
        // Uses the context stored by init, so it depends on init having run.
        return DeviceInfo4.getUid(context);
    }

    @Override
    public int getVersionCode() {
        return 121;
    }

    @Override
    public void setGdprConsent(boolean consent) {
        LogUtil.d(logTag, "setGdprConsent: " + consent);
        this.gdprConsent = consent;
    }

    @Override
    public boolean isGdprConsent() {
        return gdprConsent;
    }

    @Override
    public void setLogEnable(boolean logEnable) {
        LogUtil.d(logTag, "setLogEnable: " + logEnable);
        this.logEnabled = logEnable;
    }

    @Override
    public boolean isLogEnable() {
        return logEnabled;
    }

    @Override
    public void setTestMode(boolean testMode) {
        LogUtil.d(logTag, "setTestMode: " + testMode);
        this.testMode = testMode;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    @Override
    public void setTestServer(String url) {
        LogUtil.d(logTag, "setTestServer: " + url);
        this.testServer = url;
    }

    @Override
    public String getTestServer() {
        return testServer;
    }

    @Override
    public void setNetworkDebugMode(boolean debug) {
        LogUtil.d(logTag, "setNetworkDebugMode: " + debug);
        this.networkDebugMode = debug;
    }

    @Override
    public void setNetworkDebugMode(Network network, boolean debug) {
        LogUtil.d(logTag, "setNetworkDebugMode: " + network.getNetworkName() + ", " + debug);
        networkDebugModes.put(network, debug);
    }

    @Override
    public boolean isNetworkDebugMode(Network network) {
        // A per-network entry wins over the global flag. With the global flag false and a network
        // set to true, the result is true; for a network never set it is false.
        return networkDebugModes.containsKey(network) ?
                networkDebugModes.get(network) : networkDebugMode;
    }

    @Override
    public void setNetworkTestMode(boolean testMode) {
        LogUtil.d(logTag, "setNetworkTestMode: " + testMode);
        this.networkTestMode = testMode;
    }

    @Override
    public void setNetworkTestMode(Network network, boolean testMode) {
        LogUtil.d(logTag, "setNetworkTestMode: " + network.getNetworkName() + ", " + testMode);
        networkTestModes.put(network, testMode);
    }

    @Override
    public boolean isNetworkTestMode(Network network) {
        // The same lookup as isNetworkDebugMode: a per-network entry first, then the global
        // networkTestMode.
        return networkTestModes.containsKey(network) ?
                networkTestModes.get(network) : networkTestMode;
    }

    @Override
    public void setGlobalNetworkConfigs(NetworkConfigs configs) {
        LogUtil.d(logTag, "setGlobalNetworkConfigs");
        this.globalNetworkConfigs = configs;
    }

    @Override
    public NetworkConfigs getGlobalNetworkConfigs() {
        return globalNetworkConfigs;
    }

    @Override
    public void setSegment(Segment segment) {
        LogUtil.d(logTag, "setSegment: " + (segment != null ? segment : ""));
        this.segment = segment;
    }

    @Override
    public Segment getSegment() {
        return segment;
    }

    @Override
    public void setDownloadConfirmNetwork(int network) {
        // An unlisted value is logged as an error and the previous value is kept.
        if (DownloadNetwork.allNetworkList().contains(network)) {
            downloadConfirmNetwork = network;
            LogUtil.d(logTag, "setDownloadConfirmNetwork: " + DownloadNetwork.getDesc(network));
        } else {
            LogUtil.e(logTag, "setDownloadConfirmNetwork: " + DownloadNetwork.getDesc(network)
                    + " not in DownloadNetwork");
        }
    }

    @Override
    public int getDownloadConfirmNetwork() {
        return downloadConfirmNetwork;
    }

    @Override
    public void setLineItemFilter(LineItemFilter lineItemFilter) {
        // A null argument clears the filter with no log; a non-null one logs a warning and is
        // stored.
        if (lineItemFilter != null) {
            LogUtil.e(logTag, "Attention! setLineItemFilter() is for local test use");
        }
        this.lineItemFilter = lineItemFilter;
    }

    @Override
    public LineItemFilter getLineItemFilter() {
        return lineItemFilter;
    }

    @Override
    public void onBackPressed(Activity activity) {
        LogUtil.d(logTag, "onBackPressed");
        ActivityLifecycleTracker.getInstance().onBackPressed(activity);
    }

    @Override
    public void release() {
        LogUtil.d(logTag, "release");
        // Releases through AdReleaser, then destroys the image loader that init configured.
        AdReleaser.getInstance().release();

        ImageLoader2.getInstance().destroy();
    }
}

package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.tracker.SimpleTrackerListener;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.valmedex.AdTitleCollector;
import tech.valmedex.AltPrefs;
import tech.valmedex.CacheConfig;
import tech.valmedex.EventReporter2;
import tech.valmedex.KeyMapper;
import tech.valmedex.ListManager;
import tech.valmedex.EmbedLog;
import tech.valmedex.Prefs;
import tech.valmedex.ReportTimer;
import tech.valmedex.SessionTracker;
import tech.valmedex.StringDecoder;

public class EmbedSDK {



    private final static String logTag = StringDecoder.decode("");
    private static EmbedSDK instance = null;
    private static boolean initialized = false;
    private static Context appContext;


    private SessionTracker lifecycleCallbacks;

    private SimpleTrackerListener trackerListener;

    public static EmbedSDK getInstance() {
        synchronized (EmbedSDK.class) {
            if (instance == null) EmbedSDK.createInstance();
        }
        return instance;
    }

    private static void createInstance() {
        synchronized (EmbedSDK.class) {
            if (instance == null) {
                instance = new EmbedSDK();
            }
        }
    }

    public Context getContext() {
        return appContext;
    }

    public EmbedSDK enableDebugMode(boolean on) {
        CacheConfig.debugEnabled = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableAppsFlyer(boolean on) {
        CacheConfig.remoteEnabled = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableGoEvent(boolean on) {
        CacheConfig.fallbackEnabled = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableUmeng(boolean on) {
        CacheConfig.strictMode = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableFacebook(boolean on) {
        CacheConfig.retryEnabled = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableFireBase(boolean on) {
        CacheConfig.useLocalTime = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableEventExpired(boolean on) {
        CacheConfig.useFixedTimeout = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableWhiteList(boolean on) {
        CacheConfig.verboseLogging = on;
        return EmbedSDK.instance;
    }

    public EmbedSDK enableBlackList(boolean on) {
        CacheConfig.cacheEnabled = on;
        return EmbedSDK.instance;
    }

    public synchronized void init(Context ctx) {
        if (initialized) {
            EmbedLog.logDebug(StringDecoder.decode(""));
            return;
        }

        initialized = true;
        EmbedLog.logDebug(StringDecoder.decode(""));
        EmbedSDK.appContext = ctx;
        restoreTimestamps();


        if (!Prefs.contains2(StringDecoder.decode(""))) {
            EventReporter2.getInstance().reportStop(ctx);
        }

        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new SessionTracker();
            ((Application) ctx.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        try {
            if (trackerListener == null) {
                 trackerListener = new SimpleTrackerListener() {
                    @Override
                    public void onAdRequest(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                        EventReporter2.getInstance().reportOrder(EmbedSDK.appContext,
                                String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName());
                    }

                    @Override
                    public void onAdLoaded(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                        EventReporter2.getInstance().reportOrderAlt(EmbedSDK.appContext,
                                String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName());
                    }

                    @Override
                    public void onAdCallShow(final TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        if (AdTitleCollector.getInstance().isToutiaoTracker(trackerInfo)) {
                            if (!AdTitleCollector.getInstance().isInitialized()) {
                                AdTitleCollector.getInstance().init((Application) EmbedSDK.appContext.getApplicationContext());
                            }
                            AdTitleCollector.getInstance().setTrackerCallback(new AdTitleCollector.TrackerCallback(trackerInfo) {
                                @Override
                                public void onTrackerReady(TrackerInfo trackerInfo) {
                                LogUtil.d(logTag, String.valueOf(trackerInfo.getAdContentInfo()));
                                AdContentInfo adContentInfo = trackerInfo.getAdContentInfo();
                                if (adContentInfo != null) {
                                    EventReporter2.getInstance().reportDetailed(EmbedSDK.appContext,
                                            String.valueOf(trackerInfo.geteCPM()),
                                            String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                            String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName(),
                                            adContentInfo.getTitle() + StringDecoder.decode("") + adContentInfo.getSubTitle() + StringDecoder.decode("") + adContentInfo.getBody() + StringDecoder.decode("") + adContentInfo.getCallToAction()
                                            , adContentInfo.getAdvertiser(), adContentInfo.getPkgName(), adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(),
                                            adContentInfo.getContentType() == null ? "" : adContentInfo.getContentType().toString(),
                                            adContentInfo.getClickUrl());
                                } else {
                                    EventReporter2.getInstance().reportPayment(EmbedSDK.appContext,
                                            String.valueOf(trackerInfo.geteCPM()),
                                            String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                            String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName());
                                }
                                }
                            });
                        } else {
                            LogUtil.d(logTag, trackerInfo.toString());
                            AdContentInfo adContentInfo = trackerInfo.getAdContentInfo();
                            if (adContentInfo != null) {
                                EventReporter2.getInstance().reportDetailed(EmbedSDK.appContext,
                                        String.valueOf(trackerInfo.geteCPM()),
                                        String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                        String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName(),
                                        adContentInfo.getTitle() + StringDecoder.decode("") + adContentInfo.getSubTitle() + StringDecoder.decode("") + adContentInfo.getBody() + StringDecoder.decode("") + adContentInfo.getCallToAction()
                                        , adContentInfo.getAdvertiser(), adContentInfo.getPkgName(), adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(),
                                        adContentInfo.getContentType() == null ? "" : adContentInfo.getContentType().toString(),
                                        adContentInfo.getClickUrl());
                            } else {
                                EventReporter2.getInstance().reportPayment(EmbedSDK.appContext,
                                        String.valueOf(trackerInfo.geteCPM()),
                                        String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                        String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName());
                            }
                        }
                    }

                    @Override
                    public void onAdShown(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                        float eCPM = trackerInfo.geteCPM();
                        int networkType = trackerInfo.getNetworkId();
                        String unionPlacementId = trackerInfo.getNetworkAdUnitId();
                        int tauruxType = trackerInfo.getAdType();
                        String tauruxPlacementId = trackerInfo.getAdUnitId();
                        String tauruxUnitName = trackerInfo.getAdUnitName();
                        EventReporter2.getInstance().reportCustom(EmbedSDK.appContext, String.valueOf(eCPM), String.valueOf(networkType), unionPlacementId, String.valueOf(tauruxType), trackerInfo.getAdUnitId(), tauruxUnitName);
                        if (EmbedSDK.appContext != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put(StringDecoder.decode(""), String.valueOf(eCPM));
                            map.put(StringDecoder.decode(""), KeyMapper.decodeValue(String.valueOf(networkType)));
                            if (!TextUtils.isEmpty(unionPlacementId)) {
                            map.put(StringDecoder.decode(""), unionPlacementId);
                            }
                            map.put(StringDecoder.decode(""), KeyMapper.decodeKey(String.valueOf(tauruxType)));
                            if (!TextUtils.isEmpty(tauruxPlacementId)) {
                            map.put(StringDecoder.decode(""), tauruxPlacementId);
                            }
                            if (!TextUtils.isEmpty(tauruxUnitName)) {
                            map.put(StringDecoder.decode(""), tauruxUnitName);
                            }

                            ReportTimer.getInstance(EmbedSDK.appContext).startFirstSession(map);
                        }
                    }

                    @Override
                    public void onAdClicked(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                        if (EmbedSDK.appContext != null) {
                            ReportTimer.getInstance(EmbedSDK.appContext).stopFirstSession();
                        }
                        float eCPM = trackerInfo.geteCPM();
                        int networkType = trackerInfo.getNetworkId();
                        String unionPlacementId = trackerInfo.getNetworkAdUnitId();
                        int tauruxType = trackerInfo.getAdType();
                        String tauruxPlacementId = trackerInfo.getAdUnitId();
                        String tauruxUnitName = trackerInfo.getAdUnitName();

                        EventReporter2.getInstance().reportRefund(EmbedSDK.appContext, String.valueOf(eCPM), String.valueOf(networkType), unionPlacementId, String.valueOf(tauruxType), tauruxPlacementId,
                                tauruxUnitName);
                        if (EmbedSDK.appContext != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put(StringDecoder.decode(""), String.valueOf(eCPM));
                            map.put(StringDecoder.decode(""), KeyMapper.decodeValue(String.valueOf(networkType)));
                            if (!TextUtils.isEmpty(unionPlacementId)) {
                            map.put(StringDecoder.decode(""), unionPlacementId);
                            }
                            map.put(StringDecoder.decode(""), KeyMapper.decodeKey(String.valueOf(tauruxType)));
                            if (!TextUtils.isEmpty(tauruxPlacementId)) {
                            map.put(StringDecoder.decode(""), tauruxPlacementId);
                            }
                            if (!TextUtils.isEmpty(tauruxUnitName)) {
                            map.put(StringDecoder.decode(""), tauruxUnitName);
                            }

                            ReportTimer.getInstance(EmbedSDK.appContext).startSecondSession(map);
                        }
                    }

                    @Override
                    public void onAdClosed(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                        if (EmbedSDK.appContext != null) {
                            long heartbeatInterval = CacheConfig.readRemoteInterval();
                            EventReporter2.reportSession(EmbedSDK.appContext, heartbeatInterval);
                        }
                        EventReporter2.getInstance().reportSale(EmbedSDK.appContext,
                                String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName());
                    }

                    @Override
                    public void onAdFailedToLoad(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                    }

                    @Override
                    public void onVideoStarted(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                    }

                    @Override
                    public void onVideoCompleted(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                    }

                    @Override
                    public void onRewarded(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                        EventReporter2.getInstance().reportCommerce(EmbedSDK.appContext,
                                String.valueOf(trackerInfo.geteCPM()),
                                String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(),
                                String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(), trackerInfo.getAdUnitName());
                    }

                    @Override
                    public void onRewardFailed(TrackerInfo trackerInfo) {
                        LogUtil.d(logTag, StringDecoder.decode(""));
                        LogUtil.d(logTag, trackerInfo.toString());
                    }
                };

                TaurusXAdsTracker.getInstance().registerListener(trackerListener);
                }

            EmbedLog.logDebug(StringDecoder.decode(""));
        } catch (NullPointerException e) {
            EmbedLog.logException(StringDecoder.decode(""), e);
        }
    }

    public EmbedSDK setRefreshConfigTimeUnit(long timeUnit) {
        CacheConfig.refreshIntervalSec = timeUnit;
        return this;
    }

    public EmbedSDK setExpiredTimeUnit(long timeUtilExpired) {
        CacheConfig.daySeconds = timeUtilExpired;
        return this;
    }

    private static void restoreTimestamps() {
        CacheConfig.remoteInterval = (Long) Prefs.get(StringDecoder.decode(""), Long.valueOf(0L));
        CacheConfig.remoteOffset = (Long) Prefs.get(StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis()));

    }

    public static void setBlacklist(List<String> list) {
        ListManager.setBlacklist(list);
    }

    public static void setWhitelist(List<String> list) {
        ListManager.setWhitelist(list);
    }

    public static void setBlacklist(String blackListItem) {
        if (!TextUtils.isEmpty(blackListItem)) {
            EmbedLog.logDebug(StringDecoder.decode("") + blackListItem);
            String[] array = blackListItem.split(StringDecoder.decode(""));
            ListManager.setBlacklist(new ArrayList<>(Arrays.asList(array)));
        }
    }

    public static void setWhitelist(String whiteListItem) {
        if (!TextUtils.isEmpty(whiteListItem)) {
            EmbedLog.logDebug(StringDecoder.decode("") + whiteListItem);
            String[] array = whiteListItem.split(StringDecoder.decode(""));
            ListManager.setWhitelist(new ArrayList<>(Arrays.asList(array)));
        }
    }


    public static void setEventProperty(Context appContext, String key, String value) {
        AltPrefs.savePref(key, value);
        EmbedLog.logDebug(StringDecoder.decode("") + key + StringDecoder.decode("") + value);
    }

    public static void removeEventProperty(Context appContext, String key) {
        AltPrefs.removePref(key);
        EmbedLog.logDebug(StringDecoder.decode("") + key);

    }

    public static void setUserProperty(Context appContext, String key, String value) {
        EventReporter2.getInstance().setProperty(appContext, key, value);
    }

    public static void setUserAppId(Context appContext, String id) {
        EventReporter2.getInstance().setTag(appContext, id);
        EventReporter2.getInstance().setSessionMarker(id);
        EventReporter2.getInstance().setMarker(id);
    }

    public EmbedSDK setEventExpiredConfigUrl(String url) {
        CacheConfig.configUrl = url;
        return EmbedSDK.instance;
    }

    public static void reportSignUpSuccess(Context appContext, String platform) {
        EventReporter2.getInstance().reportFailure(appContext, platform);
    }

    public static void reportSignUpFailed(Context appContext, String platform, String error) {
        EventReporter2.getInstance().reportFailureDetail(appContext, platform, error);
    }

    public static void reportLogInSuccess(Context appContext, String platform) {
        EventReporter2.getInstance().reportWarning(appContext, platform);
    }

    public static void reportLogInFailed(Context appContext, String platform, String error) {
        EventReporter2.getInstance().reportWarningDetail(appContext, platform, error);
    }

    public static void reportLogOutSuccess(Context appContext) {
        EventReporter2.getInstance().reportHeartbeat(appContext);
    }

    public static void reportLogOutFailed(Context appContext, String error) {
        EventReporter2.getInstance().reportHeartbeatDetail(appContext, error);
    }

    public static void reportPurchaseRequest(Context appContext, String items, String total, String currency) {
        EventReporter2.getInstance().reportTriple(appContext, items, total, currency);
    }

    public static void reportPurchaseSuccess(Context appContext, String items, String total, String currency) {
        EventReporter2.getInstance().reportTripleAlt(appContext, items, total, currency);
    }

    public static void reportPurchaseFailed(Context appContext, String items, String total, String currency, String error) {
        EventReporter2.getInstance().reportTripleWithText(appContext, items, total, currency, error);
    }

    public static void reportPurchaseCancel(Context appContext, String items, String total, String currency) {
        EventReporter2.getInstance().reportTripleTagged(appContext, items, total, currency);
    }

    public static void reportSubRequest(Context appContext, String sub, String total, String currency) {
        EventReporter2.getInstance().reportTripleExtra(appContext, sub, total, currency);
    }

    public static void reportSubSuccess(Context appContext, String sub, String total, String currency) {
        EventReporter2.getInstance().reportTripleCount(appContext, sub, total, currency);
    }

    public static void reportSubFailed(Context appContext, String sub, String total, String currency, String error) {
        EventReporter2.getInstance().reportTripleCountText(appContext, sub, total, currency, error);
    }

    public static void reportSubCancel(Context appContext, String sub, String total, String currency) {
        EventReporter2.getInstance().reportTripleSummary(appContext, sub, total, currency);
    }

    public static void reportUserADReward(Context appContext, String count, String unit, String reward, String app) {
        EventReporter2.getInstance().reportQuad(appContext, count, unit, reward, app);
    }

    public static void reportCustomEvent(Context appContext, String event, Map<String, String> properties) {
        EventReporter2.getInstance().reportMap(appContext, event, properties);
    }

}

/*
 * Loads one ad unit and forwards its events to the app. A caller sets an ad unit id and either an
 * AdListener or a FeedAdListener, then calls loadAd. loadAd checks SDK state, fetches the ad unit
 * config through AdUnitProvider if it does not hold one yet, picks a ClMediator, HeMediator or
 * LineItemMediator, and starts it on the main looper. The mediator calls the subclass's
 * createAdapter for each line item, and its events come back through the AdEventListener and
 * RewardEventListener methods. Those methods hop to the main thread and call the subclass hooks
 * first, then whichever single listener is set. A failed network check or config fetch queues a
 * retry 5 seconds later, and this repeats while it keeps failing until destroy.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.taurusx.ads.core.api.TaurusXAds;
import com.taurusx.ads.core.api.ad.CLConfig;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.ad.config.AdConfig;
import com.taurusx.ads.core.api.ad.config.AdSize;
import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;
import com.taurusx.ads.core.api.listener.FeedAdListener;
import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;
import com.taurusx.ads.core.api.model.BannerAdSize;
import com.taurusx.ads.core.api.model.IAdUnit;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.requestfilter.LineItemFilter;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.internal.adcore.BannerAdCore;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the adapter type that the mediator hands back from getReadyAdapter and getReadyAdapterList.
 */
public abstract class BaseAdLoader<T extends AdAdapter> implements AdEventListener, RewardEventListener {
    /**
     * This is the what code of the only message the handler queues. It is removed before each new
     * retry and on destroy, so at most one retry is pending.
     */
    private final int MSG_RETRY = 0;
    /**
     * Copied into the AdUnit in doLoad just before the mediator starts.
     */
    private boolean mReuseAdapter = false;
    /**
     * Local banner size. When set, it overrides the size in each fetched AdUnit through
     * updateBannerAdSize.
     */
    private BannerAdSize mAdSize;
    /**
     * Start time of the current loadAd call, used to stamp how long an ad-unit-level failure took.
     */
    private long mStartLoadTime;
    /**
     * setAdUnitId appends "_" and the formatted id on every call, so calling it twice adds two
     * suffixes.
     */
    protected String TAG = "Base";
    protected Context mContext;
    String mAdUnitId;
    /**
     * Null until a config fetch succeeds. Once set it is reused by every later load and is not
     * fetched again.
     */
    protected AdUnit mAdUnit;
    protected NetworkConfigs mNetworkConfigs;
    protected AdConfig mAdConfig;
    private LineItemFilter mLineItemFilter;
    private AdListener mAdListener;
    private FeedAdListener mFeedAdListener;
    /**
     * Local cache-load config. If it is still null when the mediator is first built, the AdUnit's
     * server config is copied in.
     */
    private CLConfig mCLConfig;

    /**
     * Bound to the main looper, so retries, mediator start and posted listener calls all run on
     * the UI thread.
     */
    private Handler mHandler;
    /**
     * Set only by destroy, and read by loadAd and by the retry handler.
     */
    private boolean mIsDestroyed;

    /**
     * Built on the first successful doLoad and reused afterwards. Before that it is null, and the
     * getters turn that into false or null.
     */
    AdMediator<T> mMediator;

    protected BaseAdLoader(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A queued retry runs loadAdImpl with isRetry true, so a second failure is not
                // reported to the listener again.
                if (msg.what == MSG_RETRY && !mIsDestroyed) {
                    loadAdImpl(true);
                }
            }
        };
        // Shared with the adapters that subclasses create; the feed list loader passes it through
        // setAdConfig.
        mAdConfig = new AdConfig();
        // 插屏、激励视频、Mix插屏默认不静音，其他都默认静音
        if (this instanceof InterstitialManager
                || this instanceof RewardedVideoManager
                || this instanceof MixFullScreenManager) {
            mAdConfig.setMuted(false);
        } else {
            mAdConfig.setMuted(true);
        }
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
        TAG = TAG.concat("_").concat(AdUnit.formatId(adUnitId));
        LogUtil.d(TAG, "InitAd");
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public IAdUnit getAdUnit() {
        return mAdUnit;
    }

    public void setAdListener(AdListener adListener) {
        // Only one listener is kept. Setting this one clears any feed listener, and the event
        // methods check mAdListener before mFeedAdListener.
        if (null != mFeedAdListener) {
            LogUtil.e(TAG, "You Have setFeedAdListener Already, AdListener Will Override FeedAdListener.");
            mFeedAdListener = null;
        }
        mAdListener = adListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setFeedAdListener(FeedAdListener feedAdListener) {
        if (null != mAdListener) {
            LogUtil.e(TAG, "You Have setAdListener Already, FeedAdListener Will Override AdListener.");
            mAdListener = null;
        }
        mFeedAdListener = feedAdListener;
    }

    public FeedAdListener getFeedAdListener() {
        return mFeedAdListener;
    }

    /**
     * Sets the cache count of the local CLConfig, ignored if not positive.
     *
     * @param clCount
     */
    @Deprecated
    public void setCL(int clCount) {
        if (clCount > 0) {
            if (mCLConfig == null) {
                mCLConfig = new CLConfig();
            }
            mCLConfig.setCacheCount(clCount);
        }
    }

    @Deprecated
    public void setCL(CLConfig clConfig) {
        // Replaces any config built by setCL(int). Passing null lets the server config be used
        // when the mediator is first built.
        mCLConfig = clConfig;
    }

    /**
     * Sets a local banner size; null or SMART_BANNER falls back to web config.
     *
     * @param size BannerAdSize, must be like BannerAdSize.BANNER_320_50
     */
    public void setBannerAdSize(BannerAdSize size) {
        if (size == null) {
            LogUtil.e(TAG, "setBannerAdSize is null, use web config");
        } else if (size == BannerAdSize.SMART_BANNER) {
            LogUtil.e(TAG, "setBannerAdSize, SMART_BANNER is deprecated, use web config");
        } else {
            mAdSize = size;
            LogUtil.d(TAG, "setBannerAdSize: " + size.name());
        }
    }

    /**
     * The local size wins over the AdUnit's size. The result is null when neither is set, for
     * example before the first config fetch.
     */
    public BannerAdSize getBannerAdSize() {
        if (mAdSize != null)
            return mAdSize;
        if (mAdUnit != null)
            return mAdUnit.getAdSize();
        return null;
    }

    /**
     * Runs on each freshly fetched AdUnit, before doLoad, so the local size replaces the server's.
     * It does nothing if either value is null.
     */
    private void updateBannerAdSize(AdUnit adUnit) {
        if (adUnit != null
                && mAdSize != null) {
            adUnit.setBannerAdSize(mAdSize);
        }
    }

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        mNetworkConfigs = networkConfigs;
    }

    public NetworkConfigs getNetworkConfigs() {
        return mNetworkConfigs;
    }

    /**
     * Set express ad size
     */
    public void setExpressAdSize(AdSize adSize) {
        mAdConfig.setExpressAdSize(adSize);
    }

    /**
     * Get express ad size
     */
    public AdSize getExpressAdSize() {
        return mAdConfig.getExpressAdSize();
    }

    /**
     * Set ad muted.
     *
     * @param muted true is Mute, false is UnMute
     */
    public void setMuted(boolean muted) {
        mAdConfig.setMuted(muted);
    }

    public boolean isMuted() {
        return mAdConfig.isMuted();
    }

    public void setLineItemFilter(LineItemFilter lineItemFilter) {
        if (lineItemFilter != null)
            LogUtil.e(TAG, "Attention! setLineItemFilter() is for local test use");
        mLineItemFilter = lineItemFilter;
    }

    public LineItemFilter getLineItemFilter() {
        return mLineItemFilter;
    }

    public void setReuseAdapter(boolean reuseAdapter) {
        mReuseAdapter = reuseAdapter;
    }

    public boolean isLoading() {
        return mMediator != null && mMediator.isLoading();
    }

    /**
     * Failures in this method report INVALID_REQUEST at once and do not schedule a retry; only
     * loadAdImpl retries.
     */
    public void loadAd() {
        if (mIsDestroyed) {
            LogUtil.d(TAG, "Ad is destroyed");
            return;
        }
        // A load that is already running is not restarted. Only the listener binding is refreshed,
        // so a listener set since the last call still gets the result.
        if (isLoading()) {
            LogUtil.d(TAG, "Is Loading");
            setMediatorListener();
            return;
        }
        // Set before the validity checks so that reported failure times count from this call.
        mStartLoadTime = System.currentTimeMillis();

        if (!TaurusXAds.getDefault().isInited()) {
            reportAdFailedToLoad(AdError.INVALID_REQUEST(), "Sdk hasn't been initialized");
            return;
        }
        if (TextUtils.isEmpty(TaurusXAds.getDefault().getAppId())) {
            reportAdFailedToLoad(AdError.INVALID_REQUEST(), "AppId is empty");
            return;
        }
        if (TextUtils.isEmpty(mAdUnitId)) {
            reportAdFailedToLoad(AdError.INVALID_REQUEST(), "AdUnitId is empty");
            return;
        }

        loadAdImpl(false);
    }

    /**
     * Shared by the first attempt (isRetry false) and handler retries (true). Both reschedule on
     * failure, but only the first attempt reports the failure to the listener.
     */
    private void loadAdImpl(boolean isRetry) {
        if (!DeviceInfo.isNetworkConnected(mContext.getApplicationContext())) {
            LogUtil.d(TAG, "Network is Not Connected");
            if (!isRetry) {
                reportAdFailedToLoad(AdError.NETWORK_ERROR(), "Network Error");
            }
            if (needRetryLoad()) {
                retryDelayLoad();
            }
            return;
        }

        LogUtil.d(TAG, "LoadAd");
        // Once the config has been fetched, loading goes straight to doLoad with no config
        // request.
        if (mAdUnit != null) {
            LogUtil.d(TAG, "Has AdUnit Config, doLoad");
            doLoad();
        } else {
            LogUtil.d(TAG, "Request AdUnit Config");
            AdUnitProvider.Callback callback = new AdUnitProvider.Callback() {
                @Override
                public void onAdUnitLoaded(AdUnit adUnit) {
                    updateBannerAdSize(adUnit);
                    // updateBannerAdSize skips a null AdUnit, so a failed fetch leaves all state
                    // unchanged.
                    if (adUnit == null) {
                        LogUtil.d(TAG, "Request AdUnit Failed");
                        if (!isRetry) {
                            reportAdFailedToLoad(AdError.INTERNAL_ERROR(), "Failed to get AdUnit.");
                        }
                        if (needRetryLoad()) {
                            retryDelayLoad();
                        }
                    } else {
                        LogUtil.d(TAG, "Request AdUnit Success");
                        mAdUnit = adUnit;
                        if (!isRetry) {
                            LogUtil.d(TAG, "Not retry requestAdUnit, doLoad");
                            doLoad();
                        } else {
                            // When a retry succeeds outside CL or banner use, the AdUnit is only
                            // stored. The next loadAd then finds it and calls doLoad directly.
                            boolean isCL = mAdUnit.getClConfig() != null && mAdUnit.getClConfig().isEnable();
                            // Retry requestAdUnit success. CL || Banner --> doLoad, NotCL && NotBanner --> notDoLoad
                            if (mCLConfig != null || isCL || (BaseAdLoader.this instanceof BannerAdCore)) {
                                LogUtil.d(TAG, "Retry requestAdUnit success, CL or Banner, doLoad");
                                doLoad();
                            } else {
                                LogUtil.d(TAG, "Retry requestAdUnit success, not CL or Banner, don't doLoad");
                            }
                        }
                    }
                }
            };
            AdUnitProvider.getInstance().requestAdUnit(
                    mContext.getApplicationContext(),
                    mAdUnitId,
                    callback);
        }
    }

    /**
     * Removing first keeps only one retry pending. For example, two failures 1 s apart leave a
     * single retry 5 s after the second one.
     */
    private void retryDelayLoad() {
        mHandler.removeMessages(MSG_RETRY);
        mHandler.sendEmptyMessageDelayed(MSG_RETRY, 5000);
    }

    private void doLoad() {
        // Fails as INVALID_REQUEST when no line item passes the local filter, or the SDK-wide
        // filter if no local one is set.
        if (mAdUnit == null || !mAdUnit.hasValidLineItem(getLineItemFilterOrDefault())) {
            reportAdFailedToLoad(AdError.INVALID_REQUEST(),
                    "AdUnit is null or has no LineItem, check AppId/AdUnitId or status of App/AdUnit/LineItem");
            return;
        }
        mAdUnit.setReuseAdapter(mReuseAdapter);
        LogUtil.d(TAG, "AdUnit is valid, name is " + mAdUnit.getName());
        startMediator();
    }

    private LineItemFilter getLineItemFilterOrDefault() {
        if (mLineItemFilter != null) {
            return mLineItemFilter;
        } else {
            return TaurusXAds.getDefault().getLineItemFilter();
        }
    }

    private void startMediator() {
        if (mMediator == null) {
            // The resolved filter is stored in the field and handed to the mediator here. A later
            // setLineItemFilter changes the field but not the filter an existing mediator already
            // holds.
            mLineItemFilter = getLineItemFilterOrDefault();
            MediatorCallback callback = new MediatorCallback() {
                @Override
                public MediatorCallback.AdapterResult createAdapter(LineItem lineItem) {
                    return BaseAdLoader.this.createAdapter(lineItem);
                }
            };

            LogUtil.d(TAG, mCLConfig != null ? "Has local CLConfig" : "Don't has local CLConfig");
            // A local CLConfig takes priority; the server's config is used only when none was set
            // locally.
            if (mCLConfig == null) {
                mCLConfig = mAdUnit.getClConfig();
                LogUtil.d(TAG, mCLConfig != null ? "Has server CLConfig" : "Don't has server CLConfig");
            }
            LogUtil.d(TAG, mCLConfig != null ? "Has CLConfig, isEnable: " + mCLConfig.isEnable() : "Don't has CLConfig");
            // An enabled CL config selects ClMediator. Otherwise an AdUnit not in normal mode
            // selects HeMediator, and a normal-mode AdUnit selects LineItemMediator.
            if (mCLConfig != null && mCLConfig.isEnable()) {
                LogUtil.d(TAG, "CL Mode");
                mMediator = new ClMediator<T>(mAdUnit, mLineItemFilter, mCLConfig, callback);
            } else {
                if (!mAdUnit.isNormalMode()) {
                    LogUtil.d(TAG, "HE Mode");
                    mMediator = new HeMediator<>(mAdUnit, mLineItemFilter, callback);
                } else {
                    LogUtil.d(TAG, "Normal Mode");
                    mMediator = new LineItemMediator<>(mAdUnit, mLineItemFilter, callback);
                }
            }
        }
        // The listener is rebound on every start, so a listener switched since the last load is
        // the one that gets events.
        setMediatorListener();
        // Start is posted to the main looper, so it runs after this call returns, even when the
        // call is already on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMediator.start();
            }
        });
    }

    /**
     * A feed listener fills the mediator's fallback slot as a plain AdEventListener; otherwise
     * this loader is bound as InnerAdListener. Before the mediator exists, nothing is bound.
     */
    private void setMediatorListener() {
        if (mMediator == null) {
            return;
        }

        if (mFeedAdListener != null) {
            mMediator.setFallbackListener((AdEventListener) this);
        } else {
            mMediator.setListener((InnerAdListener) this);
        }
    }

    /**
     * Reports an ad-unit-level failure. It tags the error with the AdUnit (possibly null) and the
     * time elapsed since loadAd, notifies the listeners with an empty line item id, then tracks
     * both a request and a failure.
     */
    private void reportAdFailedToLoad(final AdError error, final String extraMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdError clone = error.innerMessage(extraMsg).setIsAdUnitLevelError(true, mAdUnit)
                        .setAdUnitFailedSpentTime(System.currentTimeMillis() - mStartLoadTime);
                onAdFailedToLoad("", clone);

                try {
                    AdUnit trackerAdUnit = mAdUnit;
                    // Failures before the config fetch have no AdUnit, so one is built from the id
                    // just for tracking.
                    if (trackerAdUnit == null) {
                        trackerAdUnit = AdUnit.fromId(mAdUnitId);
                    }

                    TaurusXAdsTracker.getInstance().trackAdUnitRequest(trackerAdUnit);
                    TaurusXAdsTracker.getInstance().trackAdUnitFailedToLoad(trackerAdUnit, clone);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isReady() {
        return mMediator != null && mMediator.isReady();
    }

    public T getReadyAdapter() {
        return mMediator != null ? mMediator.getReadyAdapter() : null;
    }

    public ILineItem getReadyLineItem() {
        T readyAdapter = getReadyAdapter();
        return readyAdapter != null ? readyAdapter.getLineItem() : null;
    }

    public List<T> getReadyAdapterList() {
        return mMediator != null ? mMediator.getReadyAdapters() : null;
    }

    /**
     * Copies the ready adapters into a new list typed as AdAdapter. Returns null when there is no
     * mediator.
     */
    public List<AdAdapter> getRaList() {
        List<T> readyAdapterList = getReadyAdapterList();
        return readyAdapterList != null ? new ArrayList<>(readyAdapterList) : null;
    }

    List<T> getAdapterList() {
        return mMediator != null ? mMediator.getAdapters() : null;
    }

    private boolean needRetryLoad() {
        return true;
    }

    /**
     * The mediator calls this for each line item. The result carries either an adapter or an
     * error.
     */
    protected abstract MediatorCallback.AdapterResult createAdapter(LineItem lineItem);

    public void destroy() {
        // Blocks later loadAd calls and drops any retry that is already queued.
        mIsDestroyed = true;
        mHandler.removeMessages(MSG_RETRY);

        // mMediator is not cleared here, so the ready getters keep delegating to it after destroy.
        if (mMediator != null) {
            mMediator.destroy();
        }
    }

    /**
     * Runs the task inline on the main thread and posts it otherwise. Off the main thread, the
     * task may not have run yet when this returns.
     */
    void runOnUiThread(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        }
    }

    @Override
    public void onAdLoaded(String lineItemId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The subclass hook runs first and its exceptions are printed, so a failing hook
                // does not stop the listener call.
                try {
                    onAdLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded();
                    } else if (mFeedAdListener != null) {
                        mFeedAdListener.onAdLoaded();
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdShown(String lineItemId) {
        onAdShownImpl(lineItemId, null);
    }

    @Override
    public void onAdShown(String lineItemId, final Feed feed) {
        onAdShownImpl(lineItemId, feed);
    }

    /**
     * feed is null when it comes from the overload without a feed, and only the feed listener
     * receives it.
     */
    protected void onAdShownImpl(String lineItemId, final Feed feed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onAdShown();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdShown();
                    } else if (mFeedAdListener != null) {
                        mFeedAdListener.onAdShown(feed);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdClicked(String lineItemId) {
        onAdClickedImpl(lineItemId, null);
    }

    @Override
    public void onAdClicked(String lineItemId, final Feed feed) {
        onAdClickedImpl(lineItemId, feed);
    }

    private void onAdClickedImpl(String lineItemId, final Feed feed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdClicked();
                    } else if (mFeedAdListener != null) {
                        mFeedAdListener.onAdClicked(feed);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdClosed(String lineItemId) {
        onAdClosedImpl(lineItemId, null);
    }

    @Override
    public void onAdClosed(String lineItemId, final Feed feed) {
        onAdClosedImpl(lineItemId, feed);
    }

    private void onAdClosedImpl(String lineItemId, final Feed feed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdClosed();
                    } else if (mFeedAdListener != null) {
                        mFeedAdListener.onAdClosed(feed);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });

        // Tracked at once on the calling thread, which may be before the posted listener call
        // runs.
        TaurusXAdsTracker.getInstance().trackAdUnitClosed(mAdUnit);
    }

    @Override
    public void onAdFailedToLoad(String lineItemId, final AdError error) {
        // Reached both from the mediator and from reportAdFailedToLoad with an empty id. The log
        // is written on the caller's thread, before the hop to the main thread.
        LogUtil.e(TAG, "***** Notify AdUnit Failed To Load ***** Error is:\n" + error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onAdFailedToLoad(error);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(error);
                    } else if (mFeedAdListener != null) {
                        mFeedAdListener.onAdFailedToLoad(error);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVideoStarted(String lineItemId) {
        // Video and reward events reach only an AdListener that is a RewardedVideoAdListener; feed
        // listeners and plain AdListeners receive nothing.
        if (isRewardedVideoAdListener()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((RewardedVideoAdListener) mAdListener).onVideoStarted();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onVideoCompleted(String lineItemId) {
        if (isRewardedVideoAdListener()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((RewardedVideoAdListener) mAdListener).onVideoCompleted();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRewarded(String lineItemId, final RewardedVideoAd.RewardItem rewardItem) {
        if (isRewardedVideoAdListener()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When the AdUnit is set to server reward, its own reward item replaces
                        // the one passed in from the line item.
                        RewardedVideoAd.RewardItem reward = mAdUnit.isServerReward() ? mAdUnit.getServerRewardItem() : rewardItem;
                        LogUtil.d(TAG, "onRewarded: " + (reward != null ? reward.toString() : ""));
                        ((RewardedVideoAdListener) mAdListener).onRewarded(reward);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRewardFailed(String lineItemId) {
        if (isRewardedVideoAdListener()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((RewardedVideoAdListener) mAdListener).onRewardFailed();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private boolean isRewardedVideoAdListener() {
        return mAdListener != null && mAdListener instanceof RewardedVideoAdListener;
    }

    /**
     * These empty hooks run on the main thread, before the listener is called for the same event.
     */
    protected void onAdLoaded() {
    }

    protected void onAdShown() {
    }

    protected void onAdFailedToLoad(AdError clone) {
    }
}

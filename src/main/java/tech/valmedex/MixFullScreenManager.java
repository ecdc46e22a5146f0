/*
 * Loads one full-screen ad from banner, native, feed-list or interstitial line items and shows it
 * with a single call. createAdapter checks the type, impression cap and pace, builds the adapter
 * and gives it the layout settings and configs for its kind. showMixFullAd lets interstitial
 * adapters show themselves. For native, feed and banner ads it builds a view that
 * MixFullAdActivity displays, and that activity's close listener reports to the base loader's
 * onAdClosed. The overridden onAdClosed ignores banner, native and feed-list line items, so their
 * closes reach the base loader only through that listener.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.taurusx.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.taurusx.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.AdType;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.api.utils.ViewUtil;
import com.taurusx.ads.core.custom.CustomBanner;
import com.taurusx.ads.core.custom.CustomFeedList;
import com.taurusx.ads.core.custom.CustomInterstitial;
import com.taurusx.ads.core.custom.CustomNative;

import java.util.List;

public class MixFullScreenManager extends BaseAdLoader<AdAdapter> {

    /**
     * The three layout setters keep at most one of these three fields non-null.
     * setUnityNativeAdLayout writes nativeAdLayout without clearing the other two.
     */
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy layoutPolicy;
    private MultiStyleNativeAdLayout multiStyleNativeAdLayout;
    // mix setting
    private boolean finishOnClose;

    public MixFullScreenManager(Context context) {
        super(context);
        TAG = AdType.MixFullScreen.getName();
    }

    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        // The last layout setter called wins: setting a policy and then a layout leaves only the
        // layout, and the cleared policy is logged as an error.
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(TAG, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (multiStyleNativeAdLayout != null) {
            multiStyleNativeAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = nativeAdLayout;
    }

    public void setNativeAdLayoutPolicy(INativeAdLayoutPolicy layoutPolicy) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (multiStyleNativeAdLayout != null) {
            multiStyleNativeAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.layoutPolicy = layoutPolicy;
    }

    public void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    /**
     * Read each time a native or banner ad is shown and passed to MixFullAdActivity, so a change
     * applies to the next show.
     */
    public void setFinishOnClose(boolean finishOnClose) {
        this.finishOnClose = finishOnClose;
    }

    @Override
    protected MediatorCallback.AdapterResult createAdapter(LineItem lineItem) {
        MediatorCallback.AdapterResult adapterResult = new MediatorCallback.AdapterResult();
        // Only these four types are accepted; any other type yields INVALID_REQUEST naming the
        // type.
        if (lineItem.getAdType() == AdType.Banner
                || lineItem.getAdType() == AdType.Native
                || lineItem.getAdType() == AdType.FeedList
                || lineItem.getAdType() == AdType.Interstitial) {
            if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
                adapterResult.error = AdError.OVER_IMP_CAP()
                        .appendError(lineItem.getImpCap().toString());
            } else if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
                adapterResult.error = AdError.IN_IMP_PACE()
                        .appendError(lineItem.getImpPace().toString());
            } else {
                AdAdapter adAdapter = AdapterFactory.create(mContext, lineItem);
                boolean isBanner = adAdapter instanceof CustomBanner;
                if (isBanner ||
                        adAdapter instanceof CustomNative ||
                        adAdapter instanceof CustomInterstitial ||
                        adAdapter instanceof CustomFeedList) {
                    adapterResult.adapter = adAdapter;
                    // Native and feed-list adapters receive all three layout fields through the
                    // overloaded setNativeAdLayout, and any of them may be null. The feed-list
                    // count is 1, because showMixFullAd uses only the first feed.
                    if (isBanner) {
                        ((CustomBanner) adAdapter).setNetworkConfigs(mNetworkConfigs);
                        ((CustomBanner) adAdapter).setAdConfig(mAdConfig);
                    } else if (adAdapter instanceof CustomNative) {
                        ((CustomNative) adAdapter).setNativeAdLayout(nativeAdLayout);
                        ((CustomNative) adAdapter).setNativeAdLayout(layoutPolicy);
                        ((CustomNative) adAdapter).setNativeAdLayout(multiStyleNativeAdLayout);
                        ((CustomNative) adAdapter).setNetworkConfigs(mNetworkConfigs);
                        ((CustomNative) adAdapter).setAdConfig(mAdConfig);
                    } else if (adAdapter instanceof CustomInterstitial) {
                        ((CustomInterstitial) adAdapter).setNetworkConfigs(mNetworkConfigs);
                        ((CustomInterstitial) adAdapter).setAdConfig(mAdConfig);
                    } else {
                        ((CustomFeedList) adAdapter).setCount(1);
                        ((CustomFeedList) adAdapter).setNativeAdLayout(nativeAdLayout);
                        ((CustomFeedList) adAdapter).setNativeAdLayout(layoutPolicy);
                        ((CustomFeedList) adAdapter).setNativeAdLayout(multiStyleNativeAdLayout);
                        ((CustomFeedList) adAdapter).setNetworkConfigs(mNetworkConfigs);
                        ((CustomFeedList) adAdapter).setAdConfig(mAdConfig);
                    }
                } else {
                    adapterResult.error = AdError.INVALID_REQUEST()
                            .appendError("LineItem[" + lineItem.getId() + "]"
                                    + (adAdapter != null ? " Is Not For MixFullScreen"
                                    : " Create Adapter Failed"));
                }
            }
        } else {
            adapterResult.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType["
                            + lineItem.getAdType().getName()
                            + "] Can't Be Used In MixFullScreen");
        }
        return adapterResult;
    }

    public void showMixFullAd(final Activity activity, final NativeAdLayout nativeAdLayout) {
        // Selection and display happen when the posted runnable runs, not at call time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AdAdapter readyAdapter = getReadyAdapter();
                if (readyAdapter != null) {
                    // Interstitials show themselves, with the activity when one is given and with
                    // the no-argument show otherwise.
                    if (readyAdapter instanceof InterstitialAdapter) {
                        if (activity != null) {
                            ((InterstitialAdapter) readyAdapter).innerShow(activity);
                        } else {
                            ((InterstitialAdapter) readyAdapter).innerShow();
                        }
                    } else if (readyAdapter instanceof NativeAdViewAdapter
                            || readyAdapter instanceof FeedAdAdapter) {
                        View nativeView = null;
                        // Picks the view call from the inputs: with an activity and a layout,
                        // innerGetAdView(activity, layout); with an activity only, (activity);
                        // with a layout only, (layout); with neither, the no-argument call.
                        if (readyAdapter instanceof NativeAdViewAdapter) {
                            if (activity != null) {
                                if (nativeAdLayout != null) {
                                    nativeView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView(activity, nativeAdLayout);
                                } else {
                                    nativeView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView(activity);
                                }
                            } else if (nativeAdLayout != null) {
                                nativeView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView(nativeAdLayout);
                            } else {
                                nativeView = ((NativeAdViewAdapter) readyAdapter).innerGetAdView();
                            }
                        } else {
                            // Only the first feed is used. A null or empty list, or a null first
                            // feed, leaves nativeView null, and it is still passed on.
                            List<Feed> feedList = ((FeedAdAdapter) readyAdapter).innerGetFeedList();
                            if (feedList != null && !feedList.isEmpty()) {
                                Feed feed = feedList.get(0);
                                if (feed != null) {
                                    if (nativeAdLayout != null) {
                                        nativeView = feed.getView(nativeAdLayout);
                                    } else {
                                        nativeView = feed.getView();
                                    }
                                }
                            }
                        }
                        // Detaches the view from any earlier parent before MixFullAdActivity adds
                        // it.
                        ViewUtil.removeFromParent(nativeView);
                        final ILineItem lineItem = readyAdapter.getLineItem();
                        MixFullAdActivity.showNative(mContext, nativeView, lineItem, finishOnClose, new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                LogUtil.d(TAG, "onAdClosed, LineItem: " + ((LineItem) lineItem).getName());
                                // Calls the base onAdClosed directly, skipping this class's
                                // override, which would ignore native and feed-list closes.
                                MixFullScreenManager.super.onAdClosed(((LineItem) lineItem).getAdUnitId());
                            }
                        });
                    } else if (readyAdapter instanceof com.taurusx.ads.core.internal.b.c) {
                        // Adapters of type com.taurusx.ads.core.internal.b.c supply a view shown
                        // through showBanner. A ready adapter matching none of the three branches
                        // is not shown.
                        View custom = ((com.taurusx.ads.core.internal.b.c) readyAdapter).innerGetAdView();
                        ViewUtil.removeFromParent(custom);
                        final ILineItem lineItem = readyAdapter.getLineItem();
                        MixFullAdActivity.showBanner(mContext, custom, readyAdapter.getLineItem(), finishOnClose, new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                LogUtil.d(TAG, "onAdClosed, LineItem: " + ((LineItem) lineItem).getName());
                                MixFullScreenManager.super.onAdClosed(((LineItem) lineItem).getAdUnitId());
                            }
                        });
                    }
                }
            }
        });
    }

    public void showMixFullAdDefault() {
        // Null activity and layout make every branch use its no-argument show or view call.
        this.showMixFullAd(null, null);
    }

    @Override
    public void onAdClosed(String adUnitId) {
        // Closes for banner, native or feed-list line items stop here, since the close listeners
        // in showMixFullAd report them. An unknown id gives null and falls through to the base
        // method.
        LineItem lineItem = mMediator.findLineItemById(adUnitId);
        if (lineItem != null && (lineItem.getAdType() == AdType.Banner
                || lineItem.getAdType() == AdType.Native
                || lineItem.getAdType() == AdType.FeedList)) {
            return;
        }
        super.onAdClosed(adUnitId);
    }

    public void reloadAd() {
        LogUtil.d(TAG, "loadAdUnity");
        // Same as loadAd apart from the log line.
        loadAd();
    }

    public void setUnityNativeAdLayout(UnityNativeAdLayout layout) {
        // Null is ignored and keeps the current layout. A non-null layout replaces nativeAdLayout
        // without clearing layoutPolicy or multiStyleNativeAdLayout.
        if (layout != null) {
            LogUtil.d(TAG, "setUnityNativeAdLayout: " + layout);
            this.nativeAdLayout = layout.toNativeAdLayout(mContext);
        }
    }
}

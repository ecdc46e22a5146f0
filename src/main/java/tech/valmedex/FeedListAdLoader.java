/*
 * Loads feed-list ads as a BaseAdLoader whose createAdapter accepts only FeedList line items that
 * are within their impression cap and not held by pacing. Each accepted adapter must be a
 * CustomFeedList, and it receives the requested count, the one chosen layout, the network configs
 * and the shared AdConfig. These settings are copied into an adapter only when it is created, so
 * they should be made before loading. Once an adapter is ready, getFeedList returns its feeds.
 */
package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.taurusx.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.AdType;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.custom.CustomFeedList;

import java.util.List;

public class FeedListAdLoader extends BaseAdLoader<FeedAdAdapter> {
    private int adCount;
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy layoutPolicy;
    private MultiStyleNativeAdLayout multiStyleAdLayout;

    public FeedListAdLoader(Context context) {
        super(context);
        // Replaces the base tag, so setAdUnitId later appends the id to the feed list type name.
        TAG = AdType.FeedList.getName();
    }

    public void setAdCount(int count){
        // Passed unchecked to each new adapter; only adapters created after this call see the new
        // count.
        adCount = count;
    }

    /**
     * NativeAdLayout and INativeAdLayoutPolicy & MultiStyleNativeAdLayout are mutually exclusive
     */
    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        // Setting any one of the three layouts clears the other two, so at most one is non-null
        // when adapters are built.
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(TAG, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (multiStyleAdLayout != null) {
            multiStyleAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = nativeAdLayout;
    }

    /**
     * NativeAdLayout and INativeAdLayoutPolicy & MultiStyleNativeAdLayout are mutually exclusive
     */
    public void setNativeAdLayoutPolicy(INativeAdLayoutPolicy layoutPolicy) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (multiStyleAdLayout != null) {
            multiStyleAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.layoutPolicy = layoutPolicy;
    }

    /**
     * NativeAdLayout and INativeAdLayoutPolicy & MultiStyleNativeAdLayout are mutually exclusive
     */
    public void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout multiStyleAdLayout) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleAdLayout = multiStyleAdLayout;
    }

    @Override
    protected MediatorCallback.AdapterResult createAdapter(LineItem lineItem) {
        MediatorCallback.AdapterResult adapterResult = new MediatorCallback.AdapterResult<>();
        // Rejection order is wrong ad type, then impression cap exceeded, then impression pace
        // active, then a factory result that is null or not a CustomFeedList. Each case sets the
        // error and leaves the adapter null.
        if (lineItem.getAdType() == AdType.FeedList) {
            if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
                adapterResult.error = AdError.OVER_IMP_CAP().appendError(lineItem.getImpCap().toString());
                return adapterResult;
            }
            if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
                adapterResult.error = AdError.IN_IMP_PACE().appendError(lineItem.getImpPace().toString());
                return adapterResult;
            }
            AdAdapter adapter = AdapterFactory.create(mContext, lineItem);
            if (adapter instanceof CustomFeedList) {
                // All three layout setters are called; the two cleared layouts pass null.
                adapterResult.adapter = adapter;
                ((CustomFeedList) adapter).setCount(adCount);
                ((CustomFeedList) adapter).setNativeAdLayout(nativeAdLayout);
                ((CustomFeedList) adapter).setNativeAdLayout(layoutPolicy);
                ((CustomFeedList) adapter).setNativeAdLayout(multiStyleAdLayout);
                ((CustomFeedList) adapter).setNetworkConfigs(mNetworkConfigs);
                ((CustomFeedList) adapter).setAdConfig(mAdConfig);
            } else {
                adapterResult.error = AdError.INVALID_REQUEST().appendError("LineItem[" + lineItem.getId() + "]"
                        + (adapter == null ? " Create Adapter Failed" : " Is Not FeedList"));
            }
        } else {
            adapterResult.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In FeedList");
        }
        return adapterResult;
    }

    public List<Feed> getFeedList() {
        // Returns null when no adapter is ready.
        FeedAdAdapter readyAdapter = getReadyAdapter();
        return readyAdapter != null ? readyAdapter.innerGetFeedList() : null;
    }
}

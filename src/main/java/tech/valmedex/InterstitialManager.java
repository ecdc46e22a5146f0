/*
 * Creates interstitial adapters for the base loader and shows a ready one. createAdapter makes an
 * adapter only when the line item is of interstitial type, within its impression cap and pace, and
 * the factory returns a CustomInterstitial. That adapter then receives the loader's network and ad
 * configs; every other case returns an error instead. The show methods ask the base loader for a
 * ready adapter and call innerShow on it.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.AdType;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.custom.CustomInterstitial;

import java.util.List;

public class InterstitialManager extends BaseAdLoader<InterstitialAdapter> {

    public InterstitialManager(Context context) {
        super(context);
        TAG = AdType.Interstitial.getName();
    }

    @Override
    protected MediatorCallback.AdapterResult createAdapter(LineItem lineItem) {
        MediatorCallback.AdapterResult adapterResult = new MediatorCallback.AdapterResult();
        // Checks run in order (type, impression cap, pace, adapter creation), and the first
        // failure becomes the result's error.
        if (lineItem.getAdType() == AdType.Interstitial) {
            if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
                adapterResult.error = AdError.OVER_IMP_CAP()
                        .appendError(lineItem.getImpCap().toString());
            } else if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
                adapterResult.error = AdError.IN_IMP_PACE()
                        .appendError(lineItem.getImpPace().toString());
            } else {
                AdAdapter adAdapter = AdapterFactory.create(mContext, lineItem);
                if (adAdapter instanceof CustomInterstitial) {
                    adapterResult.adapter = adAdapter;
                    ((CustomInterstitial) adAdapter).setNetworkConfigs(mNetworkConfigs);
                    ((CustomInterstitial) adAdapter).setAdConfig(mAdConfig);
                } else {
                    // The error text tells a factory that returned null apart from one that
                    // returned a different adapter kind.
                    adapterResult.error = AdError.INVALID_REQUEST()
                            .appendError("LineItem[" + lineItem.getId() + "]"
                                    + (adAdapter != null ? " Is Not Interstitial"
                                    : " Create Adapter Failed"));
                }
            }
        } else {
            adapterResult.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType["
                            + lineItem.getAdType().getName() + "] Can't Be Used In Interstitial");
        }
        return adapterResult;
    }

    @Deprecated
    public void showInterstitial() {
        InterstitialAdapter adapter = getReadyAdapter();
        if (adapter != null) {
            LogUtil.d(TAG, "show");
            adapter.innerShow();
        }
    }

    public void showInterstitialFrom(Activity activity) {
        InterstitialAdapter adapter = getReadyAdapter();
        if (adapter != null) {
            LogUtil.d(TAG, "show");
            adapter.innerShow(activity);
        }
    }

    @Deprecated
    public void showInterstitialForNetworks(int... interstitialNetworks){
        LogUtil.d(TAG, "show, networkIds is:");
        for (int networkId : interstitialNetworks) {
            LogUtil.d(TAG, "networkId : " + networkId);
        }
        List<InterstitialAdapter> readyAdapters = getReadyAdapterList();
        if (readyAdapters != null) {
            for (InterstitialAdapter adapter : readyAdapters) {
                int networkId = adapter.getNetworkId();
                for (int id : interstitialNetworks) {
                    if (id == networkId) {
                        LogUtil.d(TAG, "show with networkId: " + id);
                        adapter.innerShow();
                        return;
                    }
                }
            }
        }
    }
}

package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.AdType;
import com.taurusx.ads.core.custom.CustomRewardedVideo;

/**
 * Loader that accepts only RewardedVideo line items; a ready adapter is shown like an
 * interstitial, and its video and reward events reach a RewardedVideoAdListener.
 */
public class RewardedVideoManager extends BaseAdLoader<InterstitialAdapter> {

    public RewardedVideoManager(Context context) {
        super(context);
        // The log tag is the ad type's name.
        TAG = AdType.RewardedVideo.getName();
    }

    @Override
    protected MediatorCallback.AdapterResult createAdapter(LineItem lineItem) {
        // Exactly one of error or adapter ends up set on the returned result.
        MediatorCallback.AdapterResult adapterResult = new MediatorCallback.AdapterResult();
        if (lineItem.getAdType() != AdType.RewardedVideo) {
            adapterResult.error = AdError.INVALID_REQUEST()
                    .appendError("LineItem AdType[" + lineItem.getAdType().getName() + "] Can't Be Used In RewardedVideo");
        } else if (ImpressionLimiter.getInstance().isOverImpCap(lineItem)) {
            adapterResult.error = AdError.OVER_IMP_CAP().appendError(lineItem.getImpCap().toString());
        } else if (ImpressionLimiter.getInstance().isInImpPace(lineItem)) {
            adapterResult.error = AdError.IN_IMP_PACE().appendError(lineItem.getImpPace().toString());
        } else {
            AdAdapter adapter = AdapterFactory.create(mContext, lineItem);
            // A null adapter also fails instanceof. The message tells that case apart from an
            // adapter of another type.
            if (adapter instanceof CustomRewardedVideo) {
                // The network and ad configs are set before the adapter is returned for loading.
                adapterResult.adapter = adapter;
                ((CustomRewardedVideo) adapter).setNetworkConfigs(mNetworkConfigs);
                ((CustomRewardedVideo) adapter).setAdConfig(mAdConfig);
            } else {
                adapterResult.error = AdError.INVALID_REQUEST().appendError("LineItem[" + lineItem.getId() + "]"
                        + (adapter != null ? " Is Not RewardedVideo" : " Create Adapter Failed"));
            }
        }
        return adapterResult;
    }
}

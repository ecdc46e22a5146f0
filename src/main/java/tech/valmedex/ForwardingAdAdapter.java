package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.utils.LogUtil;

/**
 * An adapter that records its load and show in its status and passes each event on to its
 * InnerAdListener under the line item id (the interstitial, splash, native and banner bases).
 */
public abstract class ForwardingAdAdapter extends BaseAdAdapter {

    protected ForwardingAdAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    protected void notifyAdLoaded() {
        // The base adapter handles the load first, then the status is finished and the load time
        // logged.
        super.notifyAdLoaded();
        LogUtil.d(TAG, "# ad loaded");
        getStatus().finishLoading();
        logLoadSpentTime();
        // With no listener set, events only update this adapter's state. The line item id tells
        // one listener which adapter spoke.
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdLoaded(mLineItem.getId());
        }
    }

    @Override
    protected void notifyAdShown() {
        super.notifyAdShown();
        // The adapter is marked as shown before the listener hears of it.
        setShow();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdShown(mLineItem.getId());
        }
    }

    @Override
    protected void notifyAdClicked() {
        super.notifyAdClicked();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClicked(mLineItem.getId());
        }
    }

    @Override
    protected void notifyAdClosed() {
        super.notifyAdClosed();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClosed(mLineItem.getId());
        }
    }

    @Override
    protected void notifyAdLoadFailed(AdError error) {
        super.notifyAdLoadFailed(error);
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdFailedToLoad(mLineItem.getId(), error);
        }
    }
}

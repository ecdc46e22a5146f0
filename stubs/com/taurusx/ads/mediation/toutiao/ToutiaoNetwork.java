/*
 * Stand-in for the Toutiao network SDK as the TaurusX adapters below use it: a request with a
 * network unit id fills, one without fails with no fill; answers are posted on the main looper.
 */
package com.taurusx.ads.mediation.toutiao;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;
import com.taurusx.ads.core.api.listener.HeaderBiddingListener;
import com.taurusx.ads.core.api.listener.HeaderBiddingResponse;
import com.taurusx.ads.core.api.model.ILineItem;

final class ToutiaoNetwork {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static void post(Runnable runnable) {
        handler.post(runnable);
    }

    static void shown(final AdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
            }
        });
    }

    static void load(ILineItem lineItem, final AdListener listener) {
        // Fill depends only on whether the network unit id is empty, unlike the network SDK, which
        // asks its servers on each request.
        final boolean fills = !TextUtils.isEmpty(lineItem.getNetworkAdUnitId());
        post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdError.NO_FILL());
                }
            }
        });
    }

    /**
     * A bid with a network unit id offers the line item's configured price.
     */
    static void bid(final ILineItem lineItem, final HeaderBiddingListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(lineItem.getNetworkAdUnitId())) {
                    listener.onBidSuccess(new HeaderBiddingResponse(lineItem.getEcpm()));
                } else {
                    listener.onBidFailed(AdError.NO_FILL());
                }
            }
        });
    }
}

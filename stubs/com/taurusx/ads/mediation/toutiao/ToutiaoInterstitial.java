/*
 * Stand-in for the Toutiao network's TaurusX interstitial adapter (see ToutiaoNetwork). Shown at
 * once; click() and close() are the user's taps.
 */
package com.taurusx.ads.mediation.toutiao;

import android.content.Context;

import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.custom.CustomInterstitial;

public class ToutiaoInterstitial extends CustomInterstitial {
    public ToutiaoInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    protected void headerBidding() {
        ToutiaoNetwork.bid(getLineItem(), getHeaderBiddingListener());
    }

    @Override
    protected void loadAd() {
        ToutiaoNetwork.load(getLineItem(), getListener());
    }

    @Override
    protected void show() {
        ToutiaoNetwork.shown(getListener());
    }

    public void click() {
        getListener().onAdClicked();
    }

    public void close() {
        getListener().onAdClosed();
    }

    @Override
    protected void destroy() {
    }
}

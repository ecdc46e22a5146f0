/*
 * Stand-in for the Toutiao network's TaurusX splash adapter (see ToutiaoNetwork): its view is
 * shown once it is on screen; click() and close() are the user's taps.
 */
package com.taurusx.ads.mediation.toutiao;

import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.custom.CustomSplash;

public class ToutiaoSplash extends CustomSplash {
    public ToutiaoSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    protected void loadAd() {
        ToutiaoNetwork.load(getLineItem(), getListener());
    }

    @Override
    protected View getAdView() {
        return ToutiaoViews.create(mContext, getLineItem().getNetworkAdUnitId(), getListener());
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

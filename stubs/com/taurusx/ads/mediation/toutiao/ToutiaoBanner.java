/*
 * Stand-in for the Toutiao network's TaurusX banner adapter (see ToutiaoNetwork): its view is
 * shown once it is on screen and clicked when tapped.
 */
package com.taurusx.ads.mediation.toutiao;

import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.custom.CustomBanner;

public class ToutiaoBanner extends CustomBanner {
    public ToutiaoBanner(Context context, ILineItem lineItem) {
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

    @Override
    protected void destroy() {
    }
}

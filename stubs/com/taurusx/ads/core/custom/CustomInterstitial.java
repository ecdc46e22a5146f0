/*
 * Stand-in for the TaurusX SDK's base of a network's interstitial adapter.
 */
package com.taurusx.ads.core.custom;

import android.content.Context;

import com.taurusx.ads.core.api.model.ILineItem;

import tech.valmedex.InterstitialAdapter;

public abstract class CustomInterstitial extends InterstitialAdapter {
    protected CustomInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}

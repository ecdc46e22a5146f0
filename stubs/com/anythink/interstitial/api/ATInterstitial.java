/*
 * Stand-in for TopOn's (AnyThink, outside ad service) interstitial (see ATFullScreenAd).
 */
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATFullScreenAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
    }

    @Override
    protected void clicked(ATAdInfo info) {
        listener.onInterstitialAdClicked(info);
    }

    @Override
    protected void closed(ATAdInfo info) {
        listener.onInterstitialAdClose(info);
    }
}

/*
 * Stand-in for the TaurusX SDK's interstitial ad: the project's InterstitialManager loads it.
 */
package com.taurusx.ads.core.api.ad;

import android.app.Activity;
import android.content.Context;

import tech.valmedex.InterstitialManager;

public class InterstitialAd extends InterstitialManager {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void show(Activity activity) {
        showInterstitialFrom(activity);
    }

    public void show() {
        showInterstitial();
    }
}

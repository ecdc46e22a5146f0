/*
 * Stand-in for the TaurusX SDK's splash ad: the project's SplashAdLoader loads it into the
 * container.
 */
package com.taurusx.ads.core.api.ad;

import android.content.Context;

import tech.valmedex.SplashAdLoader;

public class SplashAd extends SplashAdLoader {
    public SplashAd(Context context) {
        super(context);
    }
}

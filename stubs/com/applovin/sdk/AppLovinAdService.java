/*
 * Stand-in for AppLovin's ad service (outside ad service, not rebuilt). A load for a zone id fills,
 * one for an empty zone id fails with AppLovinErrorCodes.NO_FILL; a load by size fills. The answer
 * is posted on the main looper.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AppLovinAdService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        answer(!TextUtils.isEmpty(zoneId), listener);
    }

    public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
        answer(adSize != null, listener);
    }

    /** Posts a new ad, or the no-fill error, to the listener. */
    public static void answer(final boolean fills, final AppLovinAdLoadListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    listener.adReceived(new AppLovinAd() {
                    });
                } else {
                    listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
                }
            }
        });
    }
}

/*
 * Stand-in for the AdColony SDK (outside ad service, not rebuilt): configure, request an
 * interstitial for a zone, and the process-wide reward listener. A request for a configured,
 * non-empty zone fills; any other request is not filled. Callbacks are posted on the main looper.
 */
package com.adcolony.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdColony {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static AdColonyRewardListener rewardListener;
    private static String appId;

    /**
     * zoneIds is ignored here, so any non-empty zone fills after configure. AdColony registers the
     * given zones.
     */
    public static boolean configure(Application application, String appId, String... zoneIds) {
        if (application == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        AdColony.appId = appId;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        if (listener == null) {
            return false;
        }
        final boolean fills = appId != null && !TextUtils.isEmpty(zoneId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone());
                }
            }
        });
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }
}

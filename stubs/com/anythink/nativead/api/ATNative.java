/*
 * Stand-in for TopOn's (AnyThink, outside ad service) native loader. makeAdRequest() fills when a unit id
 * is given (answer posted on the main looper), else fails with NO_FILL; getNativeAd() then gives the ad.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private final ATNativeNetworkListener listener;
    private NativeAd ad;

    public ATNative(Context context, String unitId, ATNativeNetworkListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onNativeAdLoadFail(new AdError(AdError.NO_FILL, "no unit id"));
                    return;
                }
                ad = new NativeAd();
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        return ad;
    }
}

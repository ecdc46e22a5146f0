/*
 * Stand-in for MoPub's native ad loader (outside ad service, not rebuilt). A request for an ad unit
 * id fills with a NativeAd, one for an empty id fails with NO_FILL (answer posted on the main
 * looper).
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubErrorCode;

public class MoPubNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void makeRequest() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onNativeFail(MoPubErrorCode.NO_FILL);
                } else {
                    listener.onNativeLoad(new NativeAd(adUnitId));
                }
            }
        });
    }

    /** The answer to a request. */
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(MoPubErrorCode errorCode);
    }
}

/*
 * Stand-in for Google Mobile Ads' native ad loader (outside ad service, not rebuilt). A load with an
 * ad unit id fills with a UnifiedNativeAd, an empty one fails with
 * AdRequest.ERROR_CODE_INVALID_REQUEST (answers posted on the main looper).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.loadedListener = builder.loadedListener;
        this.adListener = builder.adListener;
    }

    /**
     * The request is never read here, while the SDK's load sends its targeting with it.
     */
    public void loadAd(AdRequest request) {
        MobileAds.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(context, adUnitId, adListener));
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

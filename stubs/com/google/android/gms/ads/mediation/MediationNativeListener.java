/*
 * Stand-in for Google Mobile Ads' mediation native listener (outside SDK).
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public interface MediationNativeListener {
    void onAdLoaded(MediationNativeAdapter adapter, NativeAdMapper mapper);

    void onAdLoaded(MediationNativeAdapter adapter, UnifiedNativeAdMapper mapper);

    /** A custom template ad loaded. */
    void zza(MediationNativeAdapter adapter, NativeCustomTemplateAd ad);

    /** A click on the named asset of a custom template ad. */
    void zza(MediationNativeAdapter adapter, NativeCustomTemplateAd ad, String assetName);

    void onAdImpression(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode);

    void onAdOpened(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onAdClicked(MediationNativeAdapter adapter);

    void onVideoEnd(MediationNativeAdapter adapter);
}

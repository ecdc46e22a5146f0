/*
 * Stand-in for Google Mobile Ads' mediation banner listener (outside SDK).
 */
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);

    void onAdOpened(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdLeftApplication(MediationBannerAdapter adapter);

    void onAdClicked(MediationBannerAdapter adapter);

    /** An app event of the banner (name, data). */
    void zza(MediationBannerAdapter adapter, String name, String data);
}

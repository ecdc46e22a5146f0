/*
 * Stand-in for Google Mobile Ads' mediation adapter base: the lifecycle a network adapter forwards (outside SDK).
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
    void onDestroy();

    void onPause();

    void onResume();
}

/*
 * Stand-in for Google Mobile Ads' ad listener (outside SDK): the events of a banner or
 * interstitial, each an empty default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdLeftApplication() {}
    public void onAdClicked() {}
    public void onAdImpression() {}
}

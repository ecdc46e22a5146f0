/*
 * Stand-in for the TaurusX SDK's ad listener.
 */
package com.taurusx.ads.core.api.listener;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(AdError error);
}

package com.obtador.ads;

/**
 * Events of a house-ad banner, handed to its renderer at load.
 */
public interface NathAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}

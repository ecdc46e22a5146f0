/*
 * Stand-in for AppLovin's ad click listener (outside SDK).
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}

/*
 * Stand-in for AppLovin's ad sizes (outside SDK).
 */
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}

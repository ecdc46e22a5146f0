/*
 * Stand-in for AppLovin's ad (outside SDK).
 */
package com.applovin.sdk;

public interface AppLovinAd {
}

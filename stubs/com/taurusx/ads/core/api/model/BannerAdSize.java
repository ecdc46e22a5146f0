/*
 * Stand-in for the TaurusX SDK's banner sizes.
 */
package com.taurusx.ads.core.api.model;

public enum BannerAdSize {
    SMART_BANNER, BANNER_320_50, BANNER_320_100
}

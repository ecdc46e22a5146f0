/*
 * Stand-in for the TaurusX SDK's banner loader type (the project holds no banner loader).
 */
package com.taurusx.ads.core.internal.adcore;

public interface BannerAdCore {
}

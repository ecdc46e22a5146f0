/*
 * Stand-in for the TaurusX SDK's express-ad size in dp; the width and height are not kept.
 */
package com.taurusx.ads.core.api.ad.config;

public class AdSize {
    public AdSize(int width, int height) {}
}

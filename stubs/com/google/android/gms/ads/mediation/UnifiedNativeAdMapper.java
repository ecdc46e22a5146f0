/*
 * Stand-in for Google Mobile Ads' unified native ad mapper (outside SDK): the assets of a loaded
 * unified native ad, set by the network adapter, and the views the app registers for tracking.
 */
package com.google.android.gms.ads.mediation;

public class UnifiedNativeAdMapper extends NativeAdAssets {
    private Double starRating;

    public Double getStarRating() {
        return starRating;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }
}

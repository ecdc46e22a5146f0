/*
 * Stand-in for Google Mobile Ads' app-install ad mapper (outside SDK): the assets of a loaded
 * app-install native ad, set by the network adapter.
 */
package com.google.android.gms.ads.mediation;

public class NativeAppInstallAdMapper extends NativeAdMapper {
    private double starRating;

    public double getStarRating() {
        return starRating;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }
}

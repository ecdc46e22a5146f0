/*
 * Stand-in for Google Mobile Ads' content ad mapper (outside SDK): the assets of a loaded
 * content native ad, set by the network adapter (no logo: null).
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

public class NativeContentAdMapper extends NativeAdMapper {
    private String advertiser;

    /**
     * Always null here, while the SDK's mapper returns the logo the adapter set.
     */
    public NativeAd.Image getLogo() {
        return null;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }
}

/*
 * Stand-in for Google Mobile Ads' app-install ad mapper (outside SDK): the assets of a loaded
 * app-install native ad, set by the network adapter.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

public class NativeAppInstallAdMapper extends NativeAdMapper {
    private NativeAd.Image icon;
    private String headline;
    private String body;
    private String callToAction;
    private String store;
    private String price;
    private double starRating;
    private List<NativeAd.Image> images;

    public NativeAd.Image getIcon() {
        return icon;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getStarRating() {
        return starRating;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }
}

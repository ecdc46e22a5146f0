/*
 * Stand-in for Google Mobile Ads' unified native ad mapper (outside SDK): the assets of a loaded
 * unified native ad, set by the network adapter, and the views the app registers for tracking.
 */
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public class UnifiedNativeAdMapper {
    private NativeAd.Image icon;
    private String headline;
    private String body;
    private String callToAction;
    private String store;
    private String price;
    private Double starRating;
    private List<NativeAd.Image> images;
    private View trackedView;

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

    public Double getStarRating() {
        return starRating;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
        this.trackedView = containerView;
    }

    /** The view registered for impressions and clicks, or null before tracking. */
    public View getTrackedView() {
        return trackedView;
    }
}

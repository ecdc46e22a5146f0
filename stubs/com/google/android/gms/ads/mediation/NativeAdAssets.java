/*
 * Part of the Google Mobile Ads mapper stand-ins (outside SDK): the assets every native ad
 * mapper holds, set by the network adapter (no store, price or images: those are null), and the
 * views the app registers for tracking.
 */
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

abstract class NativeAdAssets {
    private NativeAd.Image icon;
    private String headline;
    private String body;
    private String callToAction;
    private Map<String, View> clickableViews;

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
        return null;
    }

    public String getPrice() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return null;
    }

    public void trackView(View view) {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
        this.clickableViews = clickableAssetViews;
    }

    /** The clickable asset views given to trackViews, by asset id. */
    public Map<String, View> getClickableViews() {
        return clickableViews;
    }
}

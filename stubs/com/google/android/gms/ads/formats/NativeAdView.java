/*
 * Stand-in for Google Mobile Ads' native ad view base (outside SDK): a frame that wraps the ad's
 * layout and keeps which child view shows which asset.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class NativeAdView extends FrameLayout {
    private final Map<String, View> assetViews = new HashMap<String, View>();

    NativeAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) {
        setAssetView("icon", view);
    }

    public void setHeadlineView(View view) {
        setAssetView("headline", view);
    }

    public void setBodyView(View view) {
        setAssetView("body", view);
    }

    public void setCallToActionView(View view) {
        setAssetView("callToAction", view);
    }

    public void setStoreView(View view) {
        setAssetView("store", view);
    }

    public void setPriceView(View view) {
        setAssetView("price", view);
    }

    public void setStarRatingView(View view) {
        setAssetView("starRating", view);
    }

    public void setMediaView(MediaView view) {
        setAssetView("media", view);
    }

    public void setImageView(View view) {
        setAssetView("image", view);
    }

    void setAssetView(String asset, View view) {
        assetViews.put(asset, view);
    }

    /** The view registered for an asset ("headline", "body", "icon", ...), or null. */
    public View getAssetView(String asset) {
        return assetViews.get(asset);
    }
}

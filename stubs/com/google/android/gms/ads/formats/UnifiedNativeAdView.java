/*
 * Stand-in for Google Mobile Ads' unified native ad view (outside SDK): the frame an ad's layout is
 * wrapped in, with the views of its assets registered.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class UnifiedNativeAdView extends NativeAdView {

    public UnifiedNativeAdView(Context context) {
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
}

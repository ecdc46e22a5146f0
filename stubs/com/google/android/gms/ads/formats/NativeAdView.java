/*
 * Stand-in for Google Mobile Ads' native ad view base (outside SDK): a frame that wraps the ad's
 * layout; it takes the asset views and keeps only the media view, where the ad's image shows.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {
    private MediaView mediaView;

    NativeAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setStoreView(View view) {
    }

    public void setPriceView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setImageView(View view) {
    }
}

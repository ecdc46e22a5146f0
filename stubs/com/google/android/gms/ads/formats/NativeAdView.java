/*
 * Stand-in for Google Mobile Ads' native ad view base (outside SDK): a frame that wraps the ad's
 * layout; it takes the asset views and does nothing with them.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {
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
    }

    public void setImageView(View view) {
    }
}

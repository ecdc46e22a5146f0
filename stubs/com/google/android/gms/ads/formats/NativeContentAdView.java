/*
 * Stand-in for Google Mobile Ads' content ad view (outside SDK): the frame an ad's layout is
 * wrapped in, with the views of its assets registered.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setLogoView(View view) {
        setAssetView("logo", view);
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

    public void setAdvertiserView(View view) {
        setAssetView("advertiser", view);
    }

    public void setMediaView(MediaView view) {
        setAssetView("media", view);
    }

    public void setImageView(View view) {
        setAssetView("image", view);
    }
}

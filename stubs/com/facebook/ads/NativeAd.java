/*
 * Stand-in for Facebook Audience Network's native ad (outside ad service, not rebuilt). A load with
 * a placement id fills, an empty one fails with AdError.NO_FILL; its headline names the placement.
 * The ad whose view was registered last is onScreen (its impression is logged then); click() is
 * the user's tap on that view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd extends BaseAd {
    /** The ad whose view was registered last. */
    public static NativeAd onScreen;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdHeadline() {
        return getPlacementId();
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        onScreen = this;
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }
}

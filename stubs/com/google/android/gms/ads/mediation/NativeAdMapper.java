/*
 * Stand-in for Google Mobile Ads' native ad mapper base (outside SDK): what a network adapter
 * hands over about a loaded native ad (extras, media and AdChoices views) and the view(s) the app
 * registers for tracking.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

public abstract class NativeAdMapper {
    private Bundle extras = new Bundle();
    private View mediaView;
    private View adChoicesContent;
    private View trackedView;
    private Map<String, View> clickableViews;

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** The network's media view (the obfuscated getter name the adapters call). */
    public View zzvy() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public View getAdChoicesContent() {
        return adChoicesContent;
    }

    public void setAdChoicesContent(View adChoicesContent) {
        this.adChoicesContent = adChoicesContent;
    }

    public void trackView(View view) {
        this.trackedView = view;
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
        this.trackedView = containerView;
        this.clickableViews = clickableAssetViews;
    }

    /** The view registered for impressions and clicks, or null before tracking. */
    public View getTrackedView() {
        return trackedView;
    }

    /** The clickable asset views given to trackViews, by asset id. */
    public Map<String, View> getClickableViews() {
        return clickableViews;
    }
}

/*
 * Part of the Google Mobile Ads mapper stand-ins (outside SDK): the assets every native ad
 * mapper holds, set by the network adapter (no store or price: those are null), and the views the
 * app registers for tracking. A tracked ad view's media view shows the first image.
 */
package com.google.android.gms.ads.mediation;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

import java.util.List;
import java.util.Map;

abstract class NativeAdAssets {
    private NativeAd.Image icon;
    private String headline;
    private String body;
    private String callToAction;
    private List<NativeAd.Image> images;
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
        return images;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public void trackView(View view) {
    }

    /**
     * The SDK's trackViews is an empty hook for adapters to override, while this one also fills
     * the media view.
     */
    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
        this.clickableViews = clickableAssetViews;
        MediaView media = containerView instanceof NativeAdView ? ((NativeAdView) containerView).getMediaView() : null;
        if (media != null && images != null && !images.isEmpty() && images.get(0) != null) {
            ImageView image = new ImageView(media.getContext());
            image.setImageBitmap(BitmapFactory.decodeFile(images.get(0).getUri().getPath()));
            media.addView(image);
        }
    }

    /** The clickable asset views given to trackViews, by asset id. */
    public Map<String, View> getClickableViews() {
        return clickableViews;
    }
}

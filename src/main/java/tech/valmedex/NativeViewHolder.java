package tech.valmedex;

import android.view.View;
import android.view.ViewGroup;

/**
 * The parts of one inflated native ad view; a part the layout does not have is null. No layout has
 * a store, price, star-rating, advertiser or social-context view, so those are always null.
 */
public class NativeViewHolder {
    private final View rootView;
    private final View iconView;
    /**
     * Filled from the binder's title view id.
     */
    private final View headlineView;
    private final View bodyView;
    private final View callToActionView;
    /**
     * Filled from the binder's main panel id.
     */
    private final ViewGroup mediaContainer;
    private final View imageView;
    private final ViewGroup adChoicesContainer;

    /**
     * Package-private: holders are built by a NativeViewHolderFactory such as
     * NativeViewBinderBuilder.
     */
    NativeViewHolder(View rootView, View iconView, View headlineView, View bodyView, View callToActionView,
                     ViewGroup mediaContainer, View imageView, ViewGroup adChoicesContainer) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.mediaContainer = mediaContainer;
        this.imageView = imageView;
        this.adChoicesContainer = adChoicesContainer;
    }

    /**
     * The whole inflated layout; never null when built by NativeViewBinderBuilder.
     */
    public View getRootView() {
        return rootView;
    }

    public View getIconView() {
        return iconView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }

    public View getImageView() {
        return imageView;
    }

    public ViewGroup getAdChoicesContainer() {
        return adChoicesContainer;
    }

    public View getStoreView() {
        return null;
    }

    public View getPriceView() {
        return null;
    }

    public View getStarRatingView() {
        return null;
    }

    public View getAdvertiserView() {
        return null;
    }

    public View getSocialContextView() {
        return null;
    }

    /** There is no star-rating view to show the rating on. */
    public void setStarRating(Double rating) {
    }
}

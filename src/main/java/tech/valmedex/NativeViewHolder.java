package tech.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

/**
 * The parts of one inflated native ad view; a part the layout does not have is null.
 */
public class NativeViewHolder {
    private final View rootView;
    private final View iconView;
    private final View headlineView;
    private final View bodyView;
    private final View callToActionView;
    private final ViewGroup mediaContainer;
    private final View imageView;
    private final ViewGroup adChoicesContainer;
    private final View storeView;
    private final View priceView;
    private final View starRatingView;
    private final View advertiserView;
    private final View socialContextView;

    NativeViewHolder(View rootView, View iconView, View headlineView, View bodyView, View callToActionView,
                     ViewGroup mediaContainer, View imageView, ViewGroup adChoicesContainer, View storeView,
                     View priceView, View starRatingView, View advertiserView, View socialContextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.mediaContainer = mediaContainer;
        this.imageView = imageView;
        this.adChoicesContainer = adChoicesContainer;
        this.storeView = storeView;
        this.priceView = priceView;
        this.starRatingView = starRatingView;
        this.advertiserView = advertiserView;
        this.socialContextView = socialContextView;
    }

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
        return storeView;
    }

    public View getPriceView() {
        return priceView;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public View getSocialContextView() {
        return socialContextView;
    }

    /** Shows the rating on the rating view when it is a RatingBar; a null rating hides it. */
    public void setStarRating(Double rating) {
        if (!(starRatingView instanceof RatingBar)) {
            return;
        }
        if (rating == null) {
            starRatingView.setVisibility(View.GONE);
            return;
        }
        ((RatingBar) starRatingView).setRating(rating.floatValue());
        starRatingView.setVisibility(View.VISIBLE);
    }
}

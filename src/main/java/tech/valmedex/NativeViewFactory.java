/*
 * Builds Google native ad views from a holder of app-supplied views. Each builder asks the holder
 * factory for a holder, fills only the views the holder provides with the ad's assets, and
 * registers them with the matching SDK ad view. Media goes into a newly added MediaView when the
 * holder has a media container, with the first static image as the fallback. The app-install,
 * content and unified builders nest the holder's root inside the SDK view and hand it to the
 * mapper for tracking. The custom-template builder returns the root itself and binds clicks and
 * records the impression by hand.
 */
package tech.valmedex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

public class NativeViewFactory {
    public View createView(NativeViewHolderFactory containerFactory,
                           ViewGroup container,
                           NativeAdMapper nativeAd) {
        // Only app-install and content mappers are built here, app-install checked first; any
        // other mapper yields null.
        if (nativeAd instanceof NativeAppInstallAdMapper) {
            return createAppInstallView(containerFactory, container, (NativeAppInstallAdMapper) nativeAd);
        } else if (nativeAd instanceof NativeContentAdMapper) {
            return createContentView(containerFactory, container, (NativeContentAdMapper) nativeAd);
        }
        return null;
    }

    private View createAppInstallView(NativeViewHolderFactory containerFactory,
                                      ViewGroup container,
                                      NativeAppInstallAdMapper nativeAd) {
        NativeViewHolder viewHolder = containerFactory.createViewHolder(container);
        View root = viewHolder.getRootView();
        // The SDK ad view is created in the context of the holder's root view.
        Context context = root.getContext();
        NativeAppInstallAdView nativeContainer = new NativeAppInstallAdView(context);
        View iconView = viewHolder.getIconView();
        // Each asset is set only when the holder provides its view; missing slots are skipped and
        // stay unregistered with the SDK view.
        if (iconView != null) {
            ViewImages.loadAdImage(nativeAd.getIcon(), iconView);
            nativeContainer.setIconView(iconView);
        }
        // The holder's text slots are cast to TextView, so a holder that returns another view type
        // for them throws ClassCastException.
        TextView headlineView = (TextView) viewHolder.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(nativeAd.getHeadline());
            nativeContainer.setHeadlineView(headlineView);
        }
        TextView bodyView = (TextView) viewHolder.getBodyView();
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            nativeContainer.setBodyView(bodyView);
        }
        TextView callToActionView = (TextView) viewHolder.getCallToActionView();
        if (callToActionView != null) {
            callToActionView.setText(nativeAd.getCallToAction());
            nativeContainer.setCallToActionView(callToActionView);
        }
        TextView storeView = (TextView) viewHolder.getStoreView();
        if (storeView != null) {
            storeView.setText(nativeAd.getStore());
            nativeContainer.setStoreView(storeView);
        }
        TextView priceView = (TextView) viewHolder.getPriceView();
        if (priceView != null) {
            priceView.setText(nativeAd.getPrice());
            nativeContainer.setPriceView(priceView);
        }
        View ratingView = viewHolder.getStarRatingView();
        if (ratingView != null) {
            // The rating value goes to the holder, which decides how to show it; the rating view
            // is only registered.
            viewHolder.setStarRating(nativeAd.getStarRating());
            nativeContainer.setStarRatingView(ratingView);
        }
        MediaView addedMediaView = null;
        ViewGroup mediaContainer = viewHolder.getMediaContainer();
        // A MediaView is added when there is a media container. If creating it fails,
        // createMediaView returns null and the image fallback below runs.
        if (mediaContainer != null) {
            addedMediaView = createMediaView(mediaContainer);
            if (addedMediaView != null)
                nativeContainer.setMediaView(addedMediaView);
        }
        View imageView = viewHolder.getImageView();
        // The static image is used only when no MediaView was added. With an empty image list the
        // image view is still registered, but nothing is loaded into it.
        if (addedMediaView == null && imageView != null) {
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                ViewImages.loadAdImage(images.get(0), imageView);
            }
            nativeContainer.setImageView(imageView);
        }
        // The holder's root is nested inside the SDK ad view, and that SDK view is what the method
        // returns.
        nativeContainer.addView(root);
        // trackView gets the finished container, after all assets and the root are in place.
        nativeAd.trackView(nativeContainer);
        return nativeContainer;
    }

    private View createContentView(NativeViewHolderFactory containerFactory,
                                   ViewGroup container,
                                   NativeContentAdMapper nativeAd) {
        NativeViewHolder viewHolder = containerFactory.createViewHolder(container);
        View root = viewHolder.getRootView();
        Context context = root.getContext();
        NativeContentAdView nativeContainer = new NativeContentAdView(context);
        // Content ads have a logo instead of an icon, so the holder's icon slot shows the logo and
        // is registered as the logo view.
        View iconView = viewHolder.getIconView();
        if (iconView != null) {
            ViewImages.loadAdImage(nativeAd.getLogo(), iconView);
            nativeContainer.setLogoView(iconView);
        }
        TextView headlineView = (TextView) viewHolder.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(nativeAd.getHeadline());
            nativeContainer.setHeadlineView(headlineView);
        }
        TextView bodyView = (TextView) viewHolder.getBodyView();
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            nativeContainer.setBodyView(bodyView);
        }
        TextView callToActionView = (TextView) viewHolder.getCallToActionView();
        if (callToActionView != null) {
            callToActionView.setText(nativeAd.getCallToAction());
            nativeContainer.setCallToActionView(callToActionView);
        }
        // Content ads carry an advertiser in place of store, price and rating, which are not
        // filled here.
        TextView advertiserView = (TextView) viewHolder.getAdvertiserView();
        if (advertiserView != null) {
            advertiserView.setText(nativeAd.getAdvertiser());
            nativeContainer.setAdvertiserView(advertiserView);
        }
        MediaView addedMediaView = null;
        ViewGroup mediaContainer = viewHolder.getMediaContainer();
        if (mediaContainer != null) {
            addedMediaView = createMediaView(mediaContainer);
            if (addedMediaView != null)
                nativeContainer.setMediaView(addedMediaView);
        }
        View imageView = viewHolder.getImageView();
        if (addedMediaView == null && imageView != null) {
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                ViewImages.loadAdImage(images.get(0), imageView);
            }
            nativeContainer.setImageView(imageView);
        }
        nativeContainer.addView(root);
        nativeAd.trackView(nativeContainer);
        return nativeContainer;
    }

    public View createUnifiedView(NativeViewHolderFactory containerFactory,
                                  ViewGroup container,
                                  UnifiedNativeAdMapper nativeAd) {
        NativeViewHolder viewHolder = containerFactory.createViewHolder(container);
        View root = viewHolder.getRootView();
        Context context = root.getContext();
        // Fills the same slots as the app-install builder, with a UnifiedNativeAdView as the
        // wrapper.
        UnifiedNativeAdView nativeContainer = new UnifiedNativeAdView(context);
        View iconView = viewHolder.getIconView();
        if (iconView != null) {
            ViewImages.loadAdImage(nativeAd.getIcon(), iconView);
            nativeContainer.setIconView(iconView);
        }
        TextView headlineView = (TextView) viewHolder.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(nativeAd.getHeadline());
            nativeContainer.setHeadlineView(headlineView);
        }
        TextView bodyView = (TextView) viewHolder.getBodyView();
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            nativeContainer.setBodyView(bodyView);
        }
        TextView callToActionView = (TextView) viewHolder.getCallToActionView();
        if (callToActionView != null) {
            callToActionView.setText(nativeAd.getCallToAction());
            nativeContainer.setCallToActionView(callToActionView);
        }
        TextView storeView = (TextView) viewHolder.getStoreView();
        if (storeView != null) {
            storeView.setText(nativeAd.getStore());
            nativeContainer.setStoreView(storeView);
        }
        TextView priceView = (TextView) viewHolder.getPriceView();
        if (priceView != null) {
            priceView.setText(nativeAd.getPrice());
            nativeContainer.setPriceView(priceView);
        }
        View ratingView = viewHolder.getStarRatingView();
        if (ratingView != null) {
            viewHolder.setStarRating(nativeAd.getStarRating());
            nativeContainer.setStarRatingView(ratingView);
        }
        MediaView addedMediaView = null;
        ViewGroup mediaContainer = viewHolder.getMediaContainer();
        if (mediaContainer != null) {
            addedMediaView = createMediaView(mediaContainer);
            if (addedMediaView != null)
                nativeContainer.setMediaView(addedMediaView);
        }
        View imageView = viewHolder.getImageView();
        if (addedMediaView == null && imageView != null) {
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                ViewImages.loadAdImage(images.get(0), imageView);
            }
            nativeContainer.setImageView(imageView);
        }
        nativeContainer.addView(root);
        // The unified mapper gets only the container, with null for both asset-view maps.
        nativeAd.trackViews(nativeContainer, null, null);
        return nativeContainer;
    }

    public View createCustomTemplateView(NativeViewHolderFactory containerFactory,
                                         ViewGroup container,
                                         NativeCustomTemplateAd nativeAd) {
        NativeViewHolder viewHolder = containerFactory.createViewHolder(container);
        View root = viewHolder.getRootView();
        View iconView = viewHolder.getIconView();
        // Custom-template assets are looked up by name. The icon is loaded only when both the slot
        // and the IconImage asset exist.
        NativeAd.Image icon = nativeAd.getImage("IconImage");
        if (iconView != null && icon != null) {
            ViewImages.loadAdImage(icon, iconView);
        }
        // The holder's headline slot shows the Caption asset, and its body slot shows the Headline
        // asset.
        TextView captionView = (TextView) viewHolder.getHeadlineView();
        if (captionView != null) {
            captionView.setText(nativeAd.getText("Caption"));
        }
        TextView headlineView = (TextView) viewHolder.getBodyView();
        if (headlineView != null) {
            headlineView.setText(nativeAd.getText("Headline"));
        }
        TextView callToActionView = (TextView) viewHolder.getCallToActionView();
        if (callToActionView != null) {
            callToActionView.setText(nativeAd.getText("CallToAction"));
        }
        TextView storeView = (TextView) viewHolder.getStoreView();
        if (storeView != null) {
            storeView.setText(nativeAd.getText("Store"));
        }
        TextView priceView = (TextView) viewHolder.getPriceView();
        if (priceView != null) {
            priceView.setText(nativeAd.getText("Price"));
        }
        View ratingView = viewHolder.getStarRatingView();
        if (ratingView != null) {
            viewHolder.setStarRating(StringUtils.toDouble((String) nativeAd.getText("StarRating")));
        }
        ViewGroup mediaContainer = viewHolder.getMediaContainer();
        View imageView = viewHolder.getImageView();
        MediaView mediaView = nativeAd.getVideoMediaView();
        NativeAd.Image image = nativeAd.getImage("MainImage");
        // A video MediaView is moved into the media container after being detached from any
        // earlier parent. Otherwise, including when there is no media container, MainImage fills
        // the image view if both exist.
        if (mediaContainer != null && mediaView != null) {
            ViewUtils.detachFromParent(mediaView);
            mediaContainer.addView(mediaView);
        } else if (image != null && imageView != null) {
            ViewImages.loadAdImage(image, imageView);
        }
        // An impression is recorded every time this builder runs, as the view is built.
        nativeAd.recordImpression();
        // Each bound view reports a click under its asset name. Null views are skipped, so a
        // missing slot or absent video gets no handler.
        bindClickTracking(iconView, "IconImage", nativeAd);
        bindClickTracking(captionView, "Caption", nativeAd);
        bindClickTracking(headlineView, "Headline", nativeAd);
        bindClickTracking(callToActionView, "CallToAction", nativeAd);
        bindClickTracking(mediaView, "Media", nativeAd);
        bindClickTracking(imageView, "MainImage", nativeAd);
        // Unlike the other builders, this one returns the holder's root directly, with no SDK
        // wrapper view.
        return root;
    }

    private static MediaView createMediaView(ViewGroup container) {
        try {
            // The MediaView fills the media container. Any exception during creation yields null,
            // so callers fall back to the static image.
            MediaView mediaView = new MediaView(container.getContext());
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(mediaView);
            return mediaView;
        } catch (Exception ep) {
            return null;
        }
    }

    private static void bindClickTracking(final View view,
                                          final String assetName,
                                          final NativeCustomTemplateAd ad) {
        if (view == null) {
            return;
        }
        // setOnClickListener replaces any listener already on the view, so the holder's own click
        // handling on these views is overridden.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.performClick(assetName);
            }
        });
    }
}

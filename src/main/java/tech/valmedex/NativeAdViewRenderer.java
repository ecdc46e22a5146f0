/*
 * Fills a view-holder layout from a Google Mobile Ads native app-install mapper. render dispatches
 * on the mapper type, and only the app-install path produces a view; content, custom-template and
 * unified ads all give null. The app-install path creates a holder from the factory, copies the
 * icon, first image, text fields and star rating into whichever holder views exist, and then
 * registers the root view with trackView.
 */
package tech.valmedex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

public class NativeAdViewRenderer {
    public View render(NativeViewHolderFactory factory, ViewGroup parent, NativeAdMapper ad) {
        // Any other mapper type, or null, falls through to a null result.
        if (ad instanceof NativeAppInstallAdMapper) {
            return renderAppInstall(factory, parent, (NativeAppInstallAdMapper) ad);
        } else if (ad instanceof NativeContentAdMapper) {
            return renderContent(factory, parent, (NativeContentAdMapper) ad);
        }
        return null;
    }

    private View renderAppInstall(NativeViewHolderFactory factory, ViewGroup parent, NativeAppInstallAdMapper appInstallAd) {
        NativeViewHolder viewHolder = factory.createViewHolder(parent);
        View view = viewHolder.getRootView();
        view.getContext();

        //icon
        View iconView = viewHolder.getIconView();
        // Each slot is optional: when the holder returns null for a view, that asset is simply
        // left out.
        if (iconView != null) {
            ViewImages.loadAdImage(appInstallAd.getIcon(), iconView);
        }

        //image
        View imageView = viewHolder.getImageView();
        if (imageView != null) {
            List<NativeAd.Image> images = appInstallAd.getImages();
            // Only the first image is shown; a null or empty list leaves the image view untouched.
            if (images != null && images.size() > 0) {
                NativeAd.Image firstImage = images.get(0);
                ViewImages.loadAdImage(firstImage, imageView);
            }
        }

        //headline
        TextView headlineView = (TextView) viewHolder.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(appInstallAd.getHeadline());
        }

        //body
        TextView bodyView = (TextView) viewHolder.getBodyView();
        if (bodyView != null) {
            bodyView.setText(appInstallAd.getBody());
        }

        //cta
        TextView ctaView = (TextView) viewHolder.getCallToActionView();
        if (ctaView != null) {
            ctaView.setText(appInstallAd.getCallToAction());
        }

        //store
        TextView storeView = (TextView) viewHolder.getStoreView();
        if (storeView != null) {
            storeView.setText(appInstallAd.getStore());
        }

        //price
        TextView priceView = (TextView) viewHolder.getPriceView();
        if (priceView != null) {
            priceView.setText(appInstallAd.getPrice());
        }

        //rating
        View ratingView = viewHolder.getStarRatingView();
        // The rating goes to the holder rather than straight to the view, and the Double may be
        // null when the ad carries none.
        if (ratingView != null) {
            Double rating = appInstallAd.getStarRating();
            viewHolder.setStarRating(rating);
        }

        // Tracking is the last step, after every asset has been filled in, and the tracked root
        // view is returned.
        appInstallAd.trackView(view);
        return view;
    }

    private View renderContent(NativeViewHolderFactory factory, ViewGroup parent, NativeContentAdMapper contentAd) {
        return null;
    }

    public View renderCustomTemplate(NativeViewHolderFactory factory, ViewGroup parent, NativeCustomTemplateAd customAd) {
        return null;
    }

    public View renderUnified(NativeViewHolderFactory factory, ViewGroup parent, UnifiedNativeAdMapper unifiedAd) {
        return null;
    }
}

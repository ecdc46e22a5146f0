/*
 * Turns a mediated native ad into an Android view built from a caller-supplied view holder. The
 * constructor fixes which asset ids count as clickable, with DEFAULT_ASSET_IDS as the default.
 * Only app-install mappers produce a view. Their text, images, rating and media fill the holder's
 * views, the holder's root is wrapped in a NativeAdLayout, and views of allowed assets are
 * registered for tracking. Content, unified and custom-template ads get null, which
 * FacebookNativeAdapter treats as nothing to show.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds view for native ad.
 */
public class NativeAdViewBuilder {
    /**
     * Default list passed to splitOrDefault, holding only the call-to-action asset id.
     */
    private static final String[] DEFAULT_ASSET_IDS = new String[] {EncryptedStrings.ASSET_CALL_TO_ACTION,};

    /**
     * The configured ids, matched case-insensitively by hasAsset.
     */
    private final String[] assetIds;

    public NativeAdViewBuilder(final String assetIds) {
        this.assetIds = StringUtils.splitOrDefault(assetIds, DEFAULT_ASSET_IDS);
    }

    public View buildView(final NativeViewHolderFactory viewBinder, final ViewGroup viewContainer,
                          final NativeAdMapper ad) {
        if (ad instanceof NativeAppInstallAdMapper)
            return buildAppInstallView(viewBinder, viewContainer, (NativeAppInstallAdMapper) ad);
        else if (ad instanceof NativeContentAdMapper)
            return buildContentView(viewBinder, viewContainer, (NativeContentAdMapper) ad);
        return null;
    }

    private View buildAppInstallView(final NativeViewHolderFactory viewBinder,
                                     final ViewGroup viewContainer, final NativeAppInstallAdMapper ad) {
        // A holder is created from the container for each build; its root view becomes the child
        // of the wrapper.
        NativeViewHolder viewHolder = viewBinder.createViewHolder(viewContainer);
        final View adView = viewHolder.getRootView();

        // Wrap the ad view in a Facebook NativeAdLayout.
        Context context = adView.getContext();
        // This NativeAdLayout is what the method returns and what trackViews registers.
        final NativeAdLayout overlayContainer = new NativeAdLayout(context);

        final View iconView = viewHolder.getIconView();
        if (iconView != null) {
            ViewImages.loadAdImage(ad.getIcon(), iconView);
        }

        // Holder views are cast to TextView without a check, so a different view type there throws
        // ClassCastException.
        final TextView titleView = (TextView) viewHolder.getHeadlineView();
        if (titleView != null) titleView.setText(ad.getHeadline());

        final TextView descView = (TextView) viewHolder.getBodyView();
        if (descView != null) descView.setText(ad.getBody());

        TextView actionView = (TextView) viewHolder.getCallToActionView();
        if (actionView != null) actionView.setText(ad.getCallToAction());

        TextView storeView = (TextView) viewHolder.getStoreView();
        if (storeView != null) storeView.setText(ad.getStore());

        TextView priceView = (TextView) viewHolder.getPriceView();
        if (priceView != null) priceView.setText(ad.getPrice());

        View ratingView = viewHolder.getStarRatingView();
        // The rating goes through the holder rather than being set on the view directly.
        if (ratingView != null) viewHolder.setStarRating(ad.getStarRating());

        Bundle extras = ad.getExtras();

        View brandView = viewHolder.getSocialContextView();
        // instanceof also rejects null. A TextView gets the extras' social_context value, or null,
        // which empties the text.
        if (brandView instanceof TextView) {
            // This view can be ImageView, we don't support this for the moment.
            CharSequence brand = null;
            if (extras != null) {
                if (extras.containsKey("social_context")) {
                    brand = extras.getCharSequence("social_context");
                }
            }
            ((TextView) brandView).setText(brand);
        }

        final ViewGroup mediaLayout = viewHolder.getMediaContainer();
        // The media object is cast to Facebook's MediaView and moved out of any old parent before
        // it joins the media container.
        final MediaView mediaView = (MediaView) ad.zzvy();
        if (mediaLayout != null && mediaView != null) {
            ViewUtils.detachFromParent(mediaView);
            mediaLayout.addView(mediaView);
        }

        // The root is added to the wrapper only after its child views are filled in.
        overlayContainer.addView(adView);

        // A view is clickable when it exists and the configured list holds its asset id, the all
        // id or the wildcard id. Each view is stored under a fixed key; for example, with the
        // default list the call-to-action view qualifies under 2002.
        final Map<String, View> clickableViews = new HashMap<String, View>();

        if (titleView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_HEADLINE))
            clickableViews.put("2001", titleView);
        if (actionView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_CALL_TO_ACTION))
            clickableViews.put("2002", actionView);
        if (iconView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_ICON))
            clickableViews.put("2003", iconView);
        if (descView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_BODY))
            clickableViews.put("2004", descView);
        if (storeView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_STORE))
            clickableViews.put("2005", storeView);
        if (priceView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_PRICE))
            clickableViews.put("2006", priceView);
        if (ratingView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_STAR_RATING))
            clickableViews.put("2008", ratingView);
        if (mediaView != null && hasAsset(EncryptedStrings.ASSET_ALL, EncryptedStrings.ASSET_WILDCARD, EncryptedStrings.ASSET_MEDIA))
            clickableViews.put("2011", mediaView);

        // An empty map is passed for non-clickable views, and tracking is attached to the wrapper
        // rather than the holder's root.
        ad.trackViews(overlayContainer, clickableViews, new HashMap<String, View>());

        ViewGroup adLabelContainer = viewHolder.getAdChoicesContainer();
        View adChoiceView = ad.getAdChoicesContent();
        // Old children are removed so the AdChoices container shows only this ad's content.
        if (adLabelContainer != null && adChoiceView != null) {
            adLabelContainer.removeAllViews();
            adLabelContainer.addView(adChoiceView);
        }

        return overlayContainer;
    }

    /**
     * Returns true when any given id is in the configured list, ignoring case; a null varargs
     * array gives false.
     */
    private boolean hasAsset(String... assetIds) {
        if (assetIds == null) return false;
        for (String id : assetIds) {
            if (CollectionUtils.containsIgnoreCase(this.assetIds, id)) return true;
        }
        return false;
    }

    /**
     * Content ads yield no view.
     */
    private View buildContentView(final NativeViewHolderFactory viewBinder,
                                  final ViewGroup viewContainer, final NativeContentAdMapper ad) {
        return null;
    }

    /**
     * Unified ads yield no view.
     */
    public View buildView(NativeViewHolderFactory viewBinder, ViewGroup viewContainer, UnifiedNativeAdMapper ad) {
        return null;
    }


    /**
     * Custom-template ads yield no view.
     */
    public View buildView(NativeViewHolderFactory viewBinder, ViewGroup viewContainer, NativeCustomTemplateAd ad) {
        return null;
    }
}

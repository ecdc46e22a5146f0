package com.obtador.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import tech.valmedex.AdRequest2;
import tech.valmedex.BaseAdView;
import tech.valmedex.ImageAdRenderer;
import tech.valmedex.VideoBannerAd;
import tech.valmedex.WebAdRenderer;

/**
 * A house-ad banner of a given size (dp): loads a bid into the view its creative needs, a video
 * (VAST adm), HTML, or an image.
 */
public final class NathBannerAds {
    private final Context context;
    private final Size adSize;
    private NathAdListener listener;
    private View adView;

    public NathBannerAds(Context context, Size adSize) {
        // The SDK context is set up here, so a banner works even if NathAds.init was never called.
        NathAds.init(context);
        this.context = context;
        this.adSize = adSize;
    }

    public void setAdListener(NathAdListener listener) {
        this.listener = listener;
    }

    /** False when the bid holds no creative that shows. */
    public boolean loadAd(AdRequest2 bid) {
        BaseAdView renderer;
        String data;
        // When a bid holds several creatives, the video adm wins, then HTML, then the image URL.
        if (!TextUtils.isEmpty(bid.adm)) {
            renderer = new VideoBannerAd(context, bid);
            data = bid.adm;
        } else if (!TextUtils.isEmpty(bid.html)) {
            renderer = new WebAdRenderer(context, bid);
            data = bid.html;
        } else if (bid.image != null && !TextUtils.isEmpty(bid.image.url)) {
            renderer = new ImageAdRenderer(context, bid);
            data = bid.image.url;
        } else {
            return false;
        }
        // The renderer gets the listener set by now. A later setAdListener here only affects the
        // next load.
        renderer.setAdListener(listener);
        // Replaces the previous view, and is null when the renderer cannot build one.
        adView = renderer.createView(data);
        return adView != null;
    }

    public View getAdView() {
        return adView;
    }

    public Size getAdSize() {
        return adSize;
    }
}

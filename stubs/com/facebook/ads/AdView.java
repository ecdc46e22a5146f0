/*
 * Stand-in for Facebook Audience Network's banner view (outside ad service, not rebuilt). A load
 * with a placement id fills, an empty one fails with AdError.NO_FILL; click() is the user's tap.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final BaseAd ad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new BaseAd(placementId) {
        };
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.loadAd();
    }

    /** The user taps the banner. */
    public void click() {
        ad.click();
    }

    public void destroy() {
        ad.destroy();
    }
}

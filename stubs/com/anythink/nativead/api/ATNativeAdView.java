/*
 * Stand-in for TopOn's (AnyThink, outside ad service) native ad container view; it tells its ad when it
 * is attached to a window.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    NativeAd ad;

    public ATNativeAdView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) {
            ad.impressed(this);
        }
    }
}

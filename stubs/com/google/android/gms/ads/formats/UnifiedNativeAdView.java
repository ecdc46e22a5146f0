/*
 * Stand-in for Google Mobile Ads' unified native ad view (outside SDK): the frame an ad's layout is
 * wrapped in, with the views of its assets registered (NativeAdView).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;

public class UnifiedNativeAdView extends NativeAdView {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }
}

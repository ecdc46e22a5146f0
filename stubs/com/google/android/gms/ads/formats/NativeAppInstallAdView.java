/*
 * Stand-in for Google Mobile Ads' app-install ad view (outside SDK): the frame an ad's layout is
 * wrapped in, with the views of its assets registered (NativeAdView).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }
}

/*
 * Stand-in for Google Mobile Ads' content ad view (outside SDK): the frame an ad's layout is
 * wrapped in, with the views of its assets registered.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setLogoView(View view) {
    }

    public void setAdvertiserView(View view) {
    }
}

/*
 * Stand-in for Google Mobile Ads' native ad mapper base (outside SDK): what a network adapter
 * hands over about a loaded native ad (its assets, extras and media view; no AdChoices view) and
 * the view(s) the app registers for tracking.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

public abstract class NativeAdMapper extends NativeAdAssets {
    private final Bundle extras = new Bundle();
    private View mediaView;

    public Bundle getExtras() {
        return extras;
    }

    /** The network's media view (the obfuscated getter name the adapters call). */
    public View zzvy() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public View getAdChoicesContent() {
        return null;
    }
}

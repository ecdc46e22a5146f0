/*
 * Stand-in for the TaurusX SDK's native layout described by the Unity side.
 */
package com.taurusx.ads.core.api.ad.nativead.layout;

import android.content.Context;

public class UnityNativeAdLayout {
    public NativeAdLayout toNativeAdLayout(Context context) {
        return NativeAdLayout.getLargeLayout1().setInteractiveArea(InteractiveArea.All());
    }
}

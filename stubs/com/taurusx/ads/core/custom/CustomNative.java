/*
 * Stand-in for the TaurusX SDK's base of a network's native adapter.
 */
package com.taurusx.ads.core.custom;

import android.content.Context;

import com.taurusx.ads.core.api.model.ILineItem;

import tech.valmedex.NativeAdViewAdapter;

public abstract class CustomNative extends NativeAdViewAdapter {
    protected CustomNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}

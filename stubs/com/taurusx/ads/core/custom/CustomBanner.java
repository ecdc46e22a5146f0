/*
 * Stand-in for the TaurusX SDK's base of a network's banner adapter.
 */
package com.taurusx.ads.core.custom;

import android.content.Context;

import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.internal.b.c;

public abstract class CustomBanner extends c {
    protected CustomBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}

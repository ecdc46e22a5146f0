/*
 * Stand-in for the TaurusX SDK's base of a network's splash adapter.
 */
package com.taurusx.ads.core.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.taurusx.ads.core.api.model.ILineItem;

import tech.valmedex.SplashAdapter;

public abstract class CustomSplash extends SplashAdapter {
    protected CustomSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setContainer(ViewGroup container) {
    }
}

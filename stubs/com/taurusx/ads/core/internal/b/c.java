/*
 * Stand-in for the TaurusX SDK's banner adapter base (its obfuscated name kept): a line item's
 * banner view, refreshed at an interval.
 */
package com.taurusx.ads.core.internal.b;

import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.model.ILineItem;

import tech.valmedex.ForwardingAdAdapter;

public abstract class c extends ForwardingAdAdapter {
    private int refreshInterval;

    protected c(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public View innerGetAdView() {
        setConsumed();
        return getAdView();
    }

    protected abstract View getAdView();

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}

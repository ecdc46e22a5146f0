/*
 * Stand-in for the TaurusX SDK's feed: one ad of a feed list, drawn by the adapter that loaded it.
 */
package com.taurusx.ads.core.api.ad.feedlist;

import android.view.View;

import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;

import tech.valmedex.FeedAdAdapter;

public class Feed<T> {
    private final FeedAdAdapter<T> adapter;
    private final T originData;

    public Feed(FeedAdAdapter<T> adapter, T originData) {
        this.adapter = adapter;
        this.originData = originData;
    }

    public T getOriginData() {
        return originData;
    }

    public View getView() {
        return adapter.innerGetView(originData);
    }

    public View getView(NativeAdLayout layout) {
        return adapter.innerGetView(originData, layout);
    }
}

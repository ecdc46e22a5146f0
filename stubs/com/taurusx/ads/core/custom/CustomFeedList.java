/*
 * Stand-in for the TaurusX SDK's base of a network's feed-list adapter: the project's FeedAdAdapter.
 */
package com.taurusx.ads.core.custom;

import android.content.Context;

import com.taurusx.ads.core.api.model.ILineItem;

import tech.valmedex.FeedAdAdapter;

public abstract class CustomFeedList<T> extends FeedAdAdapter<T> {
    protected CustomFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}

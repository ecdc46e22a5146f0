/*
 * Stand-in for the TaurusX SDK's native layouts per feed style.
 */
package com.taurusx.ads.core.api.ad.nativead.layout;

import com.taurusx.ads.core.api.ad.feedlist.FeedType;
import com.taurusx.ads.core.api.model.ILineItem;

import java.util.EnumMap;
import java.util.Map;

public class MultiStyleNativeAdLayout {
    private final Map<FeedType, NativeAdLayout> layouts = new EnumMap<>(FeedType.class);

    public MultiStyleNativeAdLayout setLayout(FeedType feedType, NativeAdLayout layout) {
        layouts.put(feedType, layout);
        return this;
    }

    public NativeAdLayout getLayout(FeedType feedType, ILineItem lineItem) {
        return layouts.get(feedType);
    }
}

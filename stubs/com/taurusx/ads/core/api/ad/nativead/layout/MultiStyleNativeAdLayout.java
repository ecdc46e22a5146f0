/*
 * Stand-in for the TaurusX SDK's native layouts per feed style: it holds none.
 */
package com.taurusx.ads.core.api.ad.nativead.layout;

import com.taurusx.ads.core.api.ad.feedlist.FeedType;
import com.taurusx.ads.core.api.model.ILineItem;

public class MultiStyleNativeAdLayout {
    public NativeAdLayout getLayout(FeedType feedType, ILineItem lineItem) {
        return null;
    }
}

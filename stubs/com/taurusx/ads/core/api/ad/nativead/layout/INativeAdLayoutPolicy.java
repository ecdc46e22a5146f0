/*
 * Stand-in for the TaurusX SDK's choice of native layout per line item.
 */
package com.taurusx.ads.core.api.ad.nativead.layout;

import com.taurusx.ads.core.api.model.ILineItem;

public interface INativeAdLayoutPolicy {
    NativeAdLayout getNativeAdLayout(ILineItem lineItem);
}

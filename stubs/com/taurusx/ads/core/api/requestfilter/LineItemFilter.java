/*
 * Stand-in for the TaurusX SDK's local line-item filter: a line item it refuses is not requested.
 */
package com.taurusx.ads.core.api.requestfilter;

import com.taurusx.ads.core.api.model.ILineItem;

public interface LineItemFilter {
    boolean accept(ILineItem lineItem);
}

package tech.valmedex;

import com.taurusx.ads.core.api.ad.CLConfig;
import com.taurusx.ads.core.api.requestfilter.LineItemFilter;

/**
 * Cache-load mode: the waterfall starts at once, without header bidding, and the unit is not
 * counted as requested (see LineItemMediator.start).
 */
public class ClMediator<T extends AdAdapter> extends LineItemMediator<T> {
    /**
     * The CLConfig is accepted but not kept; only the unit, filter and callback reach
     * LineItemMediator.
     */
    public ClMediator(AdUnit adUnit, LineItemFilter lineItemFilter, CLConfig clConfig, MediatorCallback callback) {
        super(adUnit, lineItemFilter, callback);
    }
}

package tech.valmedex;

import com.taurusx.ads.core.api.requestfilter.LineItemFilter;

/**
 * Mediator of a unit that is not in normal mode; it runs the same line-item mediation.
 */
public class HeMediator<T extends AdAdapter> extends LineItemMediator<T> {
    /**
     * All behaviour comes from LineItemMediator. The arguments pass through unchanged.
     */
    public HeMediator(AdUnit adUnit, LineItemFilter lineItemFilter, MediatorCallback callback) {
        super(adUnit, lineItemFilter, callback);
    }
}

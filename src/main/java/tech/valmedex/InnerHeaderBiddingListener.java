package tech.valmedex;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.HeaderBiddingResponse;

/**
 * Bid results of one line item's adapter, keyed by the line item id.
 */
public interface InnerHeaderBiddingListener {
    /**
     * The response holds this line item's bid; a failure comes with its reason instead.
     */
    void onHeaderBiddingSuccess(String lineItemId, HeaderBiddingResponse response);

    void onHeaderBiddingFailure(String lineItemId, AdError error);
}

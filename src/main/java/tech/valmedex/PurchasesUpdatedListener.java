package tech.valmedex;

import java.util.List;

/**
 * Hears the outcome of a purchase flow as Play reports it.
 */
public interface PurchasesUpdatedListener {
    /**
     * Receives the billing response code together with the purchases the flow returned.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}

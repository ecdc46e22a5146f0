package tech.valmedex;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    /**
     * Receives the billing response code together with the purchases the history query returned.
     */
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases);
}

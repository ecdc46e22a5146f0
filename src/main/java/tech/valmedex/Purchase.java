package tech.valmedex;

import java.util.List;

/**
 * A purchase as Play reports it, kept as its original JSON.
 */
public class Purchase {
    private final String originalJson;

    public Purchase(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * The result of a purchases query: a billing response code and the purchases found.
     */
    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        /**
         * The list is stored as given, with no copy and no null check.
         */
        public PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchases() {
            return purchases;
        }
    }
}

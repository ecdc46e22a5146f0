package tech.valmedex;

import java.util.List;

public interface SkuDetailsResponseListener {
    /**
     * Receives the billing response code and the details found for the queried products.
     */
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}

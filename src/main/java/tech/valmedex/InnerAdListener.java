package tech.valmedex;

import com.taurusx.ads.core.api.listener.AdError;

/**
 * Events of one line item's adapter, keyed by the line item id, as a mediator or loader hears
 * them.
 */
public interface InnerAdListener {
    void onAdLoaded(String lineItemId);

    void onAdShown(String lineItemId);

    void onAdClicked(String lineItemId);

    void onAdClosed(String lineItemId);

    /**
     * Carries the network's reason why the load of this line item failed.
     */
    void onAdFailedToLoad(String lineItemId, AdError error);
}

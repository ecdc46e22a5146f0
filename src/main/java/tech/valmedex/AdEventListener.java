package tech.valmedex;

import com.taurusx.ads.core.api.ad.feedlist.Feed;

/**
 * InnerAdListener with the feed-list forms of show, click and close.
 */
public interface AdEventListener extends InnerAdListener {
    /**
     * Feed-list forms: each carries the Feed as well as the line item id.
     */
    void onAdShown(String lineItemId, Feed feed);

    void onAdClicked(String lineItemId, Feed feed);

    void onAdClosed(String lineItemId, Feed feed);
}

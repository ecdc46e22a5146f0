/*
 * Stand-in for the TaurusX SDK's feed-list listener: show, click and close name the feed.
 */
package com.taurusx.ads.core.api.listener;

import com.taurusx.ads.core.api.ad.feedlist.Feed;

public interface FeedAdListener {
    void onAdLoaded();

    void onAdShown(Feed feed);

    void onAdClicked(Feed feed);

    void onAdClosed(Feed feed);

    void onAdFailedToLoad(AdError error);
}

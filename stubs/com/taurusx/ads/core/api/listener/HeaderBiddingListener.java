/*
 * Stand-in for the TaurusX SDK's header-bidding listener of a network adapter.
 */
package com.taurusx.ads.core.api.listener;

public interface HeaderBiddingListener {
    void onBidSuccess(HeaderBiddingResponse response);

    void onBidFailed(AdError error);
}

/*
 * Stand-in for the TaurusX SDK's bid answer: the price (eCPM) a network bids.
 */
package com.taurusx.ads.core.api.listener;

public class HeaderBiddingResponse {
    private final double ecpm;

    public HeaderBiddingResponse(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getECPM() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "HeaderBiddingResponse{eCPM=" + ecpm + "}";
    }
}

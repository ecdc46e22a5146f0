/*
 * Stand-in for the TaurusX SDK's notice to a bidder that it lost, with the winner's price.
 */
package com.taurusx.ads.core.internal.bid;

import com.taurusx.ads.core.api.listener.HeaderBiddingResponse;

public class BidLossNotice {
    public enum LossType { BID }

    private final LossType lossType;
    private HeaderBiddingResponse bidResponse;
    private double winnerPrice;

    private BidLossNotice(LossType lossType) {
        this.lossType = lossType;
    }

    public static NoticeBuilder Builder(LossType lossType) {
        return new NoticeBuilder(lossType);
    }

    public LossType getLossType() {
        return lossType;
    }

    public double getWinnerPrice() {
        return winnerPrice;
    }

    @Override
    public String toString() {
        return "BidLossNotice{lossType=" + lossType + ", winnerPrice=" + winnerPrice + ", bid=" + bidResponse + "}";
    }

    public static class NoticeBuilder {
        private final BidLossNotice notice;

        NoticeBuilder(LossType lossType) {
            notice = new BidLossNotice(lossType);
        }

        public NoticeBuilder setBidResponse(HeaderBiddingResponse response) {
            notice.bidResponse = response;
            return this;
        }

        public NoticeBuilder setWinnerPrice(double winnerPrice) {
            notice.winnerPrice = winnerPrice;
            return this;
        }

        public BidLossNotice build() {
            return notice;
        }
    }
}

/*
 * Stand-in for the TaurusX SDK's notice to a bidder that it won (the bid, or the show).
 */
package com.taurusx.ads.core.internal.bid;

import com.taurusx.ads.core.api.listener.HeaderBiddingResponse;

public class BidWinNotice {
    public enum WinType { BID, SHOW }

    private final WinType winType;
    private HeaderBiddingResponse bidResponse;
    private double beatPrice;

    private BidWinNotice(WinType winType) {
        this.winType = winType;
    }

    public static NoticeBuilder Builder(WinType winType) {
        return new NoticeBuilder(winType);
    }

    public WinType getWinType() {
        return winType;
    }

    public double getBeatPrice() {
        return beatPrice;
    }

    @Override
    public String toString() {
        return "BidWinNotice{winType=" + winType + ", beatPrice=" + beatPrice + ", bid=" + bidResponse + "}";
    }

    public static class NoticeBuilder {
        private final BidWinNotice notice;

        NoticeBuilder(WinType winType) {
            notice = new BidWinNotice(winType);
        }

        public NoticeBuilder setBidResponse(HeaderBiddingResponse response) {
            notice.bidResponse = response;
            return this;
        }

        public NoticeBuilder setBeatPrice(double beatPrice) {
            notice.beatPrice = beatPrice;
            return this;
        }

        public BidWinNotice build() {
            return notice;
        }
    }
}

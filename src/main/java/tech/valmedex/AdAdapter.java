/*
 * Declares what every ad network adapter must provide: separate entry points for header bidding
 * and for a normal load, readiness and eligibility checks, win and loss notices for a bid,
 * listener wiring and teardown. Concrete subclasses must also supply compareTo, because the class
 * declares Comparable but implements no methods.
 */
package tech.valmedex;

import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.internal.bid.BidLossNotice;
import com.taurusx.ads.core.internal.bid.BidWinNotice;

public abstract class AdAdapter implements Comparable<AdAdapter> {

    public abstract void setAdListener(InnerAdListener adListener);

    public abstract void setHeaderBiddingListener(InnerHeaderBiddingListener headerBiddingListener);

    public abstract boolean innerHeaderBidding();

    public abstract boolean innerIsHeaderBiddingReady();

    public abstract boolean innerLoadAd();

    public abstract void innerDestroy();

    public abstract boolean innerIsReady();

    public abstract ILineItem getLineItem();

    public abstract boolean innerCanHeaderBidding();

    public abstract boolean innerCanLoad();

    public abstract AdStatus getStatus();

    public abstract void innerNotifyHeaderBiddingWin(BidWinNotice headerBiddingWin);

    public abstract void innerNotifyHeaderBiddingLoss(BidLossNotice headerBiddingLoss);

    public abstract String getMediationVersion();

    public abstract String getLineItemRequestId();
}

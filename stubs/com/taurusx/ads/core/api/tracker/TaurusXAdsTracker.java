/*
 * Stand-in for the TaurusX SDK's ad event tracker: passes each tracked ad event on to every
 * registered listener. The engine's line-item forms of the track calls build a TrackerInfo and
 * hand it to these.
 */
package com.taurusx.ads.core.api.tracker;

import com.taurusx.ads.core.api.ad.feedlist.FeedData;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.IAdUnit;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaurusXAdsTracker {

    private static final TaurusXAdsTracker instance = new TaurusXAdsTracker();

    private final List<SimpleTrackerListener> listeners = new CopyOnWriteArrayList<>();

    public static TaurusXAdsTracker getInstance() {
        return instance;
    }

    public void registerListener(SimpleTrackerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void trackAdRequest(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onAdRequest(info);
    }

    public void trackAdLoaded(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onAdLoaded(info);
    }

    public void trackAdCallShow(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onAdCallShow(info);
    }

    public void trackAdShown(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onAdShown(info);
    }

    public void trackAdClicked(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onAdClicked(info);
    }

    public void trackAdClosed(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onAdClosed(info);
    }

    public void trackAdFailedToLoad(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onAdFailedToLoad(info);
    }

    public void trackVideoStarted(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onVideoStarted(info);
    }

    public void trackVideoCompleted(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onVideoCompleted(info);
    }

    public void trackRewarded(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onRewarded(info);
    }

    public void trackRewardFailed(TrackerInfo info) {
        for (SimpleTrackerListener l : listeners) l.onRewardFailed(info);
    }

    // The engine's forms: a line item's event becomes a TrackerInfo; an ad unit's own events are
    // logged, having no listener callback.

    private static TrackerInfo info(ILineItem lineItem, FeedData feedData) {
        AdContentInfo content = null;
        if (feedData != null) {
            content = new AdContentInfo();
            content.setTitle(feedData.getTitle());
        }
        return new TrackerInfo(lineItem.getEcpm(), lineItem.getNetwork().getNetworkId(), lineItem.getNetworkAdUnitId(),
                lineItem.getAdType().getType(), lineItem.getAdUnit().getId(), lineItem.getAdUnit().getName(), content);
    }

    private static void logAdUnit(String event, IAdUnit adUnit, Object detail) {
        LogUtil.d("TaurusXAdsTracker", event + ": " + (adUnit != null ? adUnit.getId() : "") + (detail != null ? ", " + detail : ""));
    }

    public void trackAdUnitRequest(IAdUnit adUnit) {
        logAdUnit("AdUnitRequest", adUnit, null);
    }

    public void trackAdUnitLoaded(IAdUnit adUnit, long spentTime) {
        logAdUnit("AdUnitLoaded", adUnit, spentTime + "ms");
    }

    public void trackAdUnitFailedToLoad(IAdUnit adUnit, AdError error) {
        logAdUnit("AdUnitFailedToLoad", adUnit, error);
    }

    public void trackAdUnitClosed(IAdUnit adUnit) {
        logAdUnit("AdUnitClosed", adUnit, null);
    }

    public void trackAdRequest(ILineItem lineItem, String requestId) {
        trackAdRequest(info(lineItem, null));
    }

    public void trackAdLoaded(ILineItem lineItem, String requestId, long spentTime) {
        trackAdLoaded(info(lineItem, null));
    }

    public void trackAdCallShow(ILineItem lineItem, String requestId, FeedData feedData) {
        trackAdCallShow(info(lineItem, feedData));
    }

    public void trackAdShown(ILineItem lineItem, String requestId, long spentTime) {
        trackAdShown(info(lineItem, null));
    }

    public void trackAdClicked(ILineItem lineItem, String requestId, FeedData feedData) {
        trackAdClicked(info(lineItem, feedData));
    }

    public void trackAdClosed(ILineItem lineItem, String requestId) {
        trackAdClosed(info(lineItem, null));
    }

    public void trackAdFailedToLoad(ILineItem lineItem, String requestId, AdError error) {
        trackAdFailedToLoad(info(lineItem, null));
    }

    public void trackVideoStarted(ILineItem lineItem, String requestId) {
        trackVideoStarted(info(lineItem, null));
    }

    public void trackVideoCompleted(ILineItem lineItem, String requestId) {
        trackVideoCompleted(info(lineItem, null));
    }

    public void trackRewarded(ILineItem lineItem, String requestId) {
        trackRewarded(info(lineItem, null));
    }

    public void trackRewardFailed(ILineItem lineItem, String requestId) {
        trackRewardFailed(info(lineItem, null));
    }
}

/*
 * Stand-in for the TaurusX SDK's ad event tracker: passes each tracked ad event on to every
 * registered listener. The engine's line-item forms of the track calls build a TrackerInfo and
 * hand it to these.
 */
package com.taurusx.ads.core.api.tracker;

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
}

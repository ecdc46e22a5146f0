/*
 * Stand-in for the TaurusX SDK's tracker listener: one callback per ad event, each doing nothing
 * unless overridden.
 */
package com.taurusx.ads.core.api.tracker;

public class SimpleTrackerListener {

    public void onAdRequest(TrackerInfo trackerInfo) {
    }

    public void onAdLoaded(TrackerInfo trackerInfo) {
    }

    public void onAdCallShow(TrackerInfo trackerInfo) {
    }

    public void onAdShown(TrackerInfo trackerInfo) {
    }

    public void onAdClicked(TrackerInfo trackerInfo) {
    }

    public void onAdClosed(TrackerInfo trackerInfo) {
    }

    public void onAdFailedToLoad(TrackerInfo trackerInfo) {
    }

    public void onVideoStarted(TrackerInfo trackerInfo) {
    }

    public void onVideoCompleted(TrackerInfo trackerInfo) {
    }

    public void onRewarded(TrackerInfo trackerInfo) {
    }

    public void onRewardFailed(TrackerInfo trackerInfo) {
    }
}

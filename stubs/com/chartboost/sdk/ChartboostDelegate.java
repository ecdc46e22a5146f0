/*
 * Stand-in for Chartboost's delegate (outside ad service): every event does nothing unless the
 * app overrides it.
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didClickInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didClickRewardedVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didDismissRewardedVideo(String location) {
    }
}

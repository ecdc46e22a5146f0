/*
 * Stand-in for Sigmob's (outside ad service) rewarded video (see WindVideoAd); watching to the close
 * grants the reward.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdInfo;
import com.sigmob.windad.WindVideoAd;

import java.util.HashMap;

public class WindRewardedVideoAd extends WindVideoAd {
    private static final WindRewardedVideoAd shared = new WindRewardedVideoAd();

    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return shared;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        load(request.placementId);
    }

    public boolean show(Activity activity, String placementId, HashMap<String, String> options) {
        return play(placementId);
    }

    @Override
    protected void loaded(String placementId) {
        listener.onVideoAdPreLoadSuccess(placementId);
        listener.onVideoAdLoadSuccess(placementId);
    }

    @Override
    protected void failed(WindAdError error, String placementId) {
        listener.onVideoAdLoadError(error.getMessage(), placementId);
    }

    @Override
    protected void started(String placementId) {
        listener.onVideoAdPlayStart(placementId);
    }

    @Override
    protected void clicked(String placementId) {
        listener.onVideoAdClicked(placementId);
    }

    @Override
    protected void closed(String placementId) {
        listener.onVideoAdPlayEnd(placementId);
        listener.onRewardAdInfoSuccess(new WindRewardInfo(), placementId);
        listener.onVideoAdClosed(new WindAdInfo(), placementId);
    }
}

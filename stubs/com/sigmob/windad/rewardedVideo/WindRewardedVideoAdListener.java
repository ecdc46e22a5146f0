/*
 * Stand-in for Sigmob's (outside ad service) rewarded-video listener; every event names its placement.
 */
package com.sigmob.windad.rewardedVideo;

import com.sigmob.windad.AdInfo;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdInfo;

public interface WindRewardedVideoAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPreLoadSuccess(String placementId);

    void onVideoAdLoadError(String message, String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdClosed(WindAdInfo info, String placementId);

    void onVideoAdPlayError(String message, String placementId);

    void onRewardAdInfoSuccess(WindRewardInfo info, String placementId);

    void onRewardAdInfoFailed(WindAdError error, String placementId, AdInfo info);
}

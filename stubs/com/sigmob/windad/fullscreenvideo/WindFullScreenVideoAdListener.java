/*
 * Stand-in for Sigmob's (outside ad service) full-screen video listener; every event names its placement.
 */
package com.sigmob.windad.fullscreenvideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;

public interface WindFullScreenVideoAdListener {
    void onAdLoadSuccess(String placementId);

    void onAdPreLoadSuccess(String placementId);

    void onAdPlayStart(String placementId);

    void onAdPlayEnd(String placementId);

    void onAdClicked(String placementId);

    void onAdClosed(String placementId);

    void onAdLoadError(WindAdError error, String placementId);

    void onAdPlayError(WindAdError error, String placementId);

    void onVideoReward(WindRewardInfo info, String placementId);
}

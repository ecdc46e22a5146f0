/*
 * Stand-in for Sigmob's (outside ad service) rewarded-video request; only the placement is kept.
 */
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    public final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}

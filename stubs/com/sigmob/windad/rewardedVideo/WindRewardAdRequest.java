/*
 * Stand-in for Sigmob's (outside ad service) rewarded-video request: placement, user and options.
 */
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, Object> options;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}

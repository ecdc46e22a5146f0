/*
 * Stand-in for Sigmob's (outside ad service) full-screen video request: placement, user and options.
 */
package com.sigmob.windad.fullscreenvideo;

import java.util.Map;

public class WindFullScreenAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, Object> options;

    public WindFullScreenAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}

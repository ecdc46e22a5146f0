/*
 * Stand-in for Sigmob's (outside ad service) full-screen video request; only the placement is kept.
 */
package com.sigmob.windad.fullscreenvideo;

import java.util.Map;

public class WindFullScreenAdRequest {
    public final String placementId;

    public WindFullScreenAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}

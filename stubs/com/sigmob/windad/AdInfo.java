/*
 * Stand-in for Sigmob's (outside ad service) ad info: the placement an event is for.
 */
package com.sigmob.windad;

public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}

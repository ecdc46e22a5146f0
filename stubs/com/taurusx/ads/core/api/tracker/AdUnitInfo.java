/*
 * Stand-in for the TaurusX SDK's tracker data of an ad unit, with its ad content.
 */
package com.taurusx.ads.core.api.tracker;

import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

public class AdUnitInfo {

    private final AdContentInfo adContentInfo;

    public AdUnitInfo(AdContentInfo adContentInfo) {
        this.adContentInfo = adContentInfo;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }
}

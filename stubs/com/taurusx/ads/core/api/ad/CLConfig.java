/*
 * Stand-in for the TaurusX SDK's cache-load setting: how many ads a unit keeps ready.
 */
package com.taurusx.ads.core.api.ad;

public class CLConfig {
    private int cacheCount;

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public boolean isEnable() {
        return cacheCount > 0;
    }
}

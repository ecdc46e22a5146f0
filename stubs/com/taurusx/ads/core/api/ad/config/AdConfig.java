/*
 * Stand-in for the TaurusX SDK's per-load ad settings (mute, express size).
 */
package com.taurusx.ads.core.api.ad.config;

public class AdConfig {
    private boolean muted;
    private AdSize expressAdSize;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setExpressAdSize(AdSize expressAdSize) {
        this.expressAdSize = expressAdSize;
    }

    public AdSize getExpressAdSize() {
        return expressAdSize;
    }
}

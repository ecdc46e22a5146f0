/*
 * Stand-in for the TaurusX SDK's ad types, with the ids the tracker carries.
 */
package com.taurusx.ads.core.api.model;

public enum AdType {
    Banner(1),
    Interstitial(2),
    Native(3),
    RewardedVideo(4),
    FeedList(5),
    Splash(6),
    MixView(7),
    MixFullScreen(8);

    private final int type;

    AdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name();
    }
}

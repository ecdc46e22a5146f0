/*
 * Stand-in for the TaurusX SDK's ad types, with the ids the tracker carries.
 */
package com.taurusx.ads.core.api.model;

public enum AdType {
    Banner(1, "Banner"),
    Interstitial(2, "Interstitial"),
    Native(3, "Native"),
    RewardedVideo(4, "RewardedVideo"),
    FeedList(5, "FeedList"),
    Splash(6, "Splash"),
    MixView(7, "MixView"),
    MixFullScreen(8, "MixFullScreen");

    private final int type;
    private final String name;

    AdType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

package com.obtador.ads;

/** Rewarded house ads; a finished video earns its RewardItem. */
public final class NathRewardedAds {
    public static final class RewardItem {
        public final String type;
        public final int amount;

        public RewardItem(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }
    }
}

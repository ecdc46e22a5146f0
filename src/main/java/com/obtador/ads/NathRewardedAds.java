package com.obtador.ads;

/** Rewarded house ads; a finished video reports a RewardItem (always null: it carries nothing). */
public final class NathRewardedAds {
    /**
     * Has no fields, so an instance carries no amount or type.
     */
    public static final class RewardItem {
    }
}

/*
 * Stand-in for Facebook Audience Network's rewarded video listener (outside SDK).
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}

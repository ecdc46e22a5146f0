/*
 * Stand-in for AdColony's process-wide reward listener (outside ad service).
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}

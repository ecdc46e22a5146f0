/*
 * Stand-in for MoPub's reward (outside SDK), which a rewarded video grants.
 */
package com.mopub.common;

public class MoPubReward {
}

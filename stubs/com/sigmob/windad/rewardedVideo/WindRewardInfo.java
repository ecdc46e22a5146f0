/*
 * Stand-in for Sigmob's (outside ad service) reward info.
 */
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
}

/*
 * Stand-in for HyAdX's (outside ad service) image and motivate-video listener; the video's finish and
 * reward events have empty defaults, as an image ad has none.
 */
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenListener extends HyAdXOpenAdListener {
    default void onVideoFinish() {
    }

    default void onReward() {
    }
}

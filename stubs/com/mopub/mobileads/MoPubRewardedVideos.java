/*
 * Stand-in for MoPub's rewarded videos (outside ad service, not rebuilt): one process-wide listener,
 * videos by ad unit id. A load for an ad unit id fills, one for an empty id fails with NO_FILL
 * (answer posted on the main looper); show reports it started. The unit on screen is onScreen;
 * click(), reward() (watched to the end) and close() are the user's doing.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    /** The ad unit whose video is being shown, until it is closed. */
    public static String onScreen;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                } else {
                    loaded.add(adUnitId);
                    listener.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }
        onScreen = adUnitId;
        listener.onRewardedVideoStarted(adUnitId);
    }

    /** The user taps the video on screen. */
    public static void click() {
        listener.onRewardedVideoClicked(onScreen);
    }

    /** The video on screen is watched to its end: one reward of its unit. */
    public static void reward() {
        listener.onRewardedVideoCompleted(Collections.singleton(onScreen), new MoPubReward());
    }

    /** The user closes the video on screen. */
    public static void close() {
        String adUnitId = onScreen;
        onScreen = null;
        listener.onRewardedVideoClosed(adUnitId);
    }
}

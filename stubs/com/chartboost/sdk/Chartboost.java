/*
 * Stand-in for the Chartboost SDK (outside ad service, not rebuilt): start with an app id, the
 * delegate, the activity lifecycle calls, and interstitials and rewarded videos cached and shown
 * by location. After a start with an app id, caching a non-empty location fills; otherwise nothing is
 * cached. A fill lands on the main looper. click() and
 * close() are the user's taps on the ad on screen; closing a rewarded video grants its reward.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    /** Chartboost's reward for one completed rewarded video. */
    static final int REWARD = 1;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String appId;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    /** The location on screen and whether it is a rewarded video (null when none shows). */
    private static String showing;
    private static boolean showingRewarded;

    /**
     * The signature is ignored in this stub; Chartboost needs it with the app id to start.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        if (!TextUtils.isEmpty(appId)) {
            Chartboost.appId = appId;
        }
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    // The lifecycle calls the app forwards; the stand-in has no views of its own to manage.

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void cacheInterstitial(final String location) {
        cache(location, false);
    }

    public static void showInterstitial(String location) {
        show(location, false);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        cache(location, true);
    }

    public static void showRewardedVideo(String location) {
        show(location, true);
    }

    private static void cache(final String location, final boolean rewarded) {
        if (appId == null || TextUtils.isEmpty(location)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                (rewarded ? rewardedVideos : interstitials).add(location);
            }
        });
    }

    private static void show(String location, boolean rewarded) {
        if ((rewarded ? rewardedVideos : interstitials).remove(location)) {
            showing = location;
            showingRewarded = rewarded;
        }
    }

    /** The user taps the ad on screen (a run calls this, as a tap would). */
    public static void click() {
        if (showing == null) {
            return;
        }
        if (showingRewarded) {
            delegate.didClickRewardedVideo(showing);
        } else {
            delegate.didClickInterstitial(showing);
        }
    }

    /** The user closes the ad on screen after it played through (a run calls this, as a tap would). */
    public static void close() {
        String location = showing;
        showing = null;
        if (location == null) {
            return;
        }
        if (showingRewarded) {
            delegate.didCompleteRewardedVideo(location, REWARD);
            delegate.didDismissRewardedVideo(location);
        } else {
            delegate.didDismissInterstitial(location);
        }
    }
}

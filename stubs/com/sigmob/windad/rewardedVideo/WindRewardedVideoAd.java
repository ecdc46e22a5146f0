/*
 * Stand-in for Sigmob's (outside ad service) rewarded video: one shared instance and one listener for
 * all placements. loadAd fills a placement when its id is given (answer posted on the main looper), else
 * fails; show reports play start. The ad on screen is onScreen; click() and close() are the user's taps on
 * it, and watching to the close grants the reward.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd shared = new WindRewardedVideoAd();

    /** The ad being shown, until it is closed. */
    public static WindRewardedVideoAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;
    private String showing;

    public static WindRewardedVideoAd sharedInstance() {
        return shared;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        final String placementId = request.placementId;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onVideoAdLoadError("no placement id", placementId);
                    return;
                }
                ready.add(placementId);
                listener.onVideoAdPreLoadSuccess(placementId);
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }

    public boolean show(Activity activity, final String placementId, HashMap<String, String> options) {
        if (!ready.remove(placementId)) {
            return false;
        }
        showing = placementId;
        onScreen = this;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayStart(placementId);
            }
        });
        return true;
    }

    public void click() {
        listener.onVideoAdClicked(showing);
    }

    /** The user watches to the end and closes the ad. */
    public void close() {
        onScreen = null;
        listener.onVideoAdPlayEnd(showing);
        listener.onRewardAdInfoSuccess(new WindRewardInfo(true), showing);
        listener.onVideoAdClosed(new WindAdInfo(showing), showing);
    }
}

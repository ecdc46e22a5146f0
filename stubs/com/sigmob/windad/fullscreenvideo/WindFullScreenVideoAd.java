/*
 * Stand-in for Sigmob's (outside ad service) full-screen video: one shared instance and one listener for
 * all placements. loadAd fills a placement when its id is given (answer posted on the main looper), else
 * fails with ERROR_NO_AD; show reports play start. The ad on screen is onScreen; click() and close() are
 * the user's taps on it.
 */
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class WindFullScreenVideoAd {
    private static final WindFullScreenVideoAd shared = new WindFullScreenVideoAd();

    /** The ad being shown, until it is closed. */
    public static WindFullScreenVideoAd onScreen;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private WindFullScreenVideoAdListener listener;
    private String showing;

    public static WindFullScreenVideoAd sharedInstance() {
        return shared;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void loadAd(Activity activity, WindFullScreenAdRequest request) {
        final String placementId = request.placementId;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onAdLoadError(new WindAdError(WindAdError.ERROR_NO_AD, "no placement id"), placementId);
                    return;
                }
                ready.add(placementId);
                listener.onAdLoadSuccess(placementId);
                listener.onAdPreLoadSuccess(placementId);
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
                listener.onAdPlayStart(placementId);
            }
        });
        return true;
    }

    public void click() {
        listener.onAdClicked(showing);
    }

    public void close() {
        onScreen = null;
        listener.onAdPlayEnd(showing);
        listener.onAdClosed(showing);
    }
}

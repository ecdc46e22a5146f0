/*
 * Stand-in for the Unity Ads SDK (outside ad service, not rebuilt): initialize with a game id,
 * load and show by placement. After an initialization with a game id, a load of a non-empty
 * placement fills; otherwise it fails with Unity Ads' error. Callbacks are posted on the main
 * looper. click() and close() are the user's taps on the ad on screen; closing it after it played
 * through completes the show.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();
    private static String showing;
    private static IUnityAdsShowListener showListener;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * testMode is ignored here, unlike Unity Ads, which serves test ads in test mode.
     */
    public static void initialize(Context context, final String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initialized = !TextUtils.isEmpty(gameId);
                if (initialized) {
                    listener.onInitializationComplete();
                } else {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "no game id");
                }
            }
        });
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "not initialized");
                } else if (TextUtils.isEmpty(placementId)) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "no placement");
                } else {
                    loaded.add(placementId);
                    listener.onUnityAdsAdLoaded(placementId);
                }
            }
        });
    }

    /**
     * No ad is displayed here, unlike Unity Ads, which opens one full-screen; click() and close()
     * stand in for the user.
     */
    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        final boolean ready = loaded.remove(placementId);
        if (ready) {
            showing = placementId;
            showListener = listener;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    listener.onUnityAdsShowStart(placementId);
                } else {
                    listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not loaded");
                }
            }
        });
    }

    /** The user taps the ad on screen (a run calls this, as a tap would). */
    public static void click() {
        if (showing != null) {
            showListener.onUnityAdsShowClick(showing);
        }
    }

    /** The user closes the ad on screen after it played through (a run calls this, as a tap would). */
    public static void close() {
        String placementId = showing;
        showing = null;
        if (placementId != null) {
            showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        }
    }
}

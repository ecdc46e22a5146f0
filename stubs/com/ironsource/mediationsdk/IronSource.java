/*
 * Stand-in for the IronSource mediation SDK (outside ad service, not rebuilt): init, the standard
 * interstitial and rewarded video, and their demand-only forms. After init with an app key, a
 * load fills; without one, or for an empty instance id, it fails with IronSource's error. The
 * rewarded video fetches itself after init and after each show; a demand-only rewarded instance is
 * fetched the first time the app asks whether it is available. Callbacks are posted on the main
 * looper. click() and close() are the user's taps on the ad on screen.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO("rewardedVideo"), INTERSTITIAL("interstitial"), OFFERWALL("offerwall"), BANNER("banner");

        private final String value;

        AD_UNIT(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** IronSource's code for a load before init. */
    static final int ERROR_NOT_INITIALIZED = 508;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The units started by init and by initISDemandOnly. */
    private static final Set<AD_UNIT> units = new HashSet<>();
    private static final Set<AD_UNIT> demandOnlyUnits = new HashSet<>();
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static ISDemandOnlyInterstitialListener demandOnlyInterstitialListener;
    private static ISDemandOnlyRewardedVideoListener demandOnlyRewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static final Set<String> demandOnlyInterstitials = new HashSet<>();
    private static final Set<String> demandOnlyRewardedVideos = new HashSet<>();
    private static final Set<String> demandOnlyRewardedRequested = new HashSet<>();
    /** The ad on screen: its unit and, for demand-only, its instance id (null when none shows). */
    private static AD_UNIT showing;
    private static String showingInstance;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (!TextUtils.isEmpty(appKey)) {
            units.addAll(Arrays.asList(adUnits));
            if (units.contains(AD_UNIT.REWARDED_VIDEO)) {
                fetchRewardedVideo();
            }
        }
    }

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (!TextUtils.isEmpty(appKey)) {
            demandOnlyUnits.addAll(Arrays.asList(adUnits));
        }
    }

    /**
     * These three do nothing in this stub, while IronSource uses them to follow network state and
     * the activity's lifecycle.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static boolean started(boolean demandOnly, AD_UNIT unit) {
        return (demandOnly ? demandOnlyUnits : units).contains(unit);
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // Standard interstitial.

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        final boolean fills = started(false, AD_UNIT.INTERSTITIAL);
        post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = fills;
                if (interstitialListener == null) {
                    return;
                }
                if (fills) {
                    interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_INITIALIZED));
                }
            }
        });
    }

    public static void showInterstitial() {
        // With no interstitial ready this returns without a callback, unlike IronSource, which
        // calls onInterstitialAdShowFailed.
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        onScreen(AD_UNIT.INTERSTITIAL, null);
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdOpened();
                    interstitialListener.onInterstitialAdShowSucceeded();
                }
            }
        });
    }

    // Standard rewarded video.

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    private static void fetchRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = true;
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                }
            }
        });
    }

    public static void showRewardedVideo() {
        // With no video available this returns without a callback, unlike IronSource, which calls
        // onRewardedVideoAdShowFailed.
        if (!rewardedVideoAvailable) {
            return;
        }
        rewardedVideoAvailable = false;
        onScreen(AD_UNIT.REWARDED_VIDEO, null);
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
                    rewardedVideoListener.onRewardedVideoAdOpened();
                    rewardedVideoListener.onRewardedVideoAdStarted();
                }
            }
        });
    }

    // Demand-only interstitial.

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        demandOnlyInterstitialListener = listener;
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return demandOnlyInterstitials.contains(instanceId);
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        final boolean fills = started(true, AD_UNIT.INTERSTITIAL) && !TextUtils.isEmpty(instanceId);
        post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    demandOnlyInterstitials.add(instanceId);
                }
                if (demandOnlyInterstitialListener == null) {
                    return;
                }
                if (fills) {
                    demandOnlyInterstitialListener.onInterstitialAdReady(instanceId);
                } else {
                    demandOnlyInterstitialListener.onInterstitialAdLoadFailed(instanceId,
                            new IronSourceError(ERROR_NOT_INITIALIZED));
                }
            }
        });
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        // An instance that is not ready returns without a callback, unlike IronSource, which calls
        // onInterstitialAdShowFailed for it.
        if (!demandOnlyInterstitials.remove(instanceId)) {
            return;
        }
        onScreen(AD_UNIT.INTERSTITIAL, instanceId);
        post(new Runnable() {
            @Override
            public void run() {
                if (demandOnlyInterstitialListener != null) {
                    demandOnlyInterstitialListener.onInterstitialAdOpened(instanceId);
                }
            }
        });
    }

    // Demand-only rewarded video.

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        demandOnlyRewardedVideoListener = listener;
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(final String instanceId) {
        if (started(true, AD_UNIT.REWARDED_VIDEO) && !TextUtils.isEmpty(instanceId)
                && demandOnlyRewardedRequested.add(instanceId)) {
            fetchDemandOnlyRewardedVideo(instanceId);
        }
        return demandOnlyRewardedVideos.contains(instanceId);
    }

    private static void fetchDemandOnlyRewardedVideo(final String instanceId) {
        post(new Runnable() {
            @Override
            public void run() {
                demandOnlyRewardedVideos.add(instanceId);
                if (demandOnlyRewardedVideoListener != null) {
                    demandOnlyRewardedVideoListener.onRewardedVideoAvailabilityChanged(instanceId, true);
                }
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        // An instance that is not available returns without a callback, unlike IronSource, which
        // calls onRewardedVideoAdShowFailed for it.
        if (!demandOnlyRewardedVideos.remove(instanceId)) {
            return;
        }
        onScreen(AD_UNIT.REWARDED_VIDEO, instanceId);
        post(new Runnable() {
            @Override
            public void run() {
                if (demandOnlyRewardedVideoListener != null) {
                    demandOnlyRewardedVideoListener.onRewardedVideoAvailabilityChanged(instanceId, false);
                    demandOnlyRewardedVideoListener.onRewardedVideoAdOpened(instanceId);
                }
            }
        });
    }

    // The ad on screen.

    private static void onScreen(AD_UNIT unit, String instanceId) {
        showing = unit;
        showingInstance = instanceId;
    }

    /** The user taps the ad on screen (a run calls this, as a tap would). */
    public static void click() {
        Placement placement = new Placement("DefaultRewardedVideo");
        if (showing == AD_UNIT.INTERSTITIAL && showingInstance == null && interstitialListener != null) {
            interstitialListener.onInterstitialAdClicked();
        } else if (showing == AD_UNIT.INTERSTITIAL && demandOnlyInterstitialListener != null) {
            demandOnlyInterstitialListener.onInterstitialAdClicked(showingInstance);
        } else if (showing == AD_UNIT.REWARDED_VIDEO && showingInstance == null && rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdClicked(placement);
        } else if (showing == AD_UNIT.REWARDED_VIDEO && demandOnlyRewardedVideoListener != null) {
            demandOnlyRewardedVideoListener.onRewardedVideoAdClicked(showingInstance, placement);
        }
    }

    /**
     * The user closes the ad on screen after it played through (a run calls this, as a tap
     * would): a rewarded video grants its reward first, and the next rewarded video is fetched.
     */
    public static void close() {
        AD_UNIT unit = showing;
        String instanceId = showingInstance;
        showing = null;
        showingInstance = null;
        Placement placement = new Placement("DefaultRewardedVideo");
        if (unit == AD_UNIT.INTERSTITIAL && instanceId == null && interstitialListener != null) {
            interstitialListener.onInterstitialAdClosed();
        } else if (unit == AD_UNIT.INTERSTITIAL && demandOnlyInterstitialListener != null) {
            demandOnlyInterstitialListener.onInterstitialAdClosed(instanceId);
        } else if (unit == AD_UNIT.REWARDED_VIDEO && instanceId == null) {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(placement);
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
            fetchRewardedVideo();
        } else if (unit == AD_UNIT.REWARDED_VIDEO && demandOnlyRewardedVideoListener != null) {
            demandOnlyRewardedVideoListener.onRewardedVideoAdRewarded(instanceId, placement);
            demandOnlyRewardedVideoListener.onRewardedVideoAdClosed(instanceId);
            demandOnlyRewardedRequested.remove(instanceId);
        }
    }
}

/*
 * Stand-in for Google Mobile Ads' entry point (outside ad service, not rebuilt): initialisation
 * and the process-wide rewarded video ad. A load with an ad unit id fills, an empty one fails with
 * AdRequest.ERROR_CODE_INVALID_REQUEST (answers posted on the main looper); show reports it opened
 * and started. The shown video is onScreen; click(), reward() and close() are the user's doing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Video video;

    /**
     * Both arguments are ignored here, while the SDK starts itself up with the given app id.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (video == null) {
            video = new Video();
        }
        return video;
    }

    /** The rewarded video of this process. */
    public static class Video implements RewardedVideoAd {
        /** The video being shown, until it is closed. */
        public static Video onScreen;

        private RewardedVideoAdListener listener;
        private String adUnitId;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            this.adUnitId = adUnitId;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    loaded = !TextUtils.isEmpty(adUnitId);
                    if (listener == null) {
                        return;
                    }
                    if (loaded) {
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            onScreen = this;
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
            }
        }

        /** The user taps the video: it opens the advertiser, leaving the app. */
        public void click() {
            if (listener != null) {
                listener.onRewardedVideoAdLeftApplication();
            }
        }

        /** The video plays to its end and earns the reward, one item of the unit's type. */
        public void reward() {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        return adUnitId;
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
            }
        }

        /** The user closes the video. */
        public void close() {
            onScreen = null;
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void destroy(Context context) {
            loaded = false;
            listener = null;
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }
    }
}

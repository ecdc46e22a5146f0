/*
 * Stand-in for the Kuaishou ad SDK's (outside ad service) ad loader. A request with a position id above zero
 * fills, any other fails with NO_AD; the answer is posted on the main looper.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    /** Error code of a request without a valid position id. */
    public static final int NO_AD = 103;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, "no position id");
                    return;
                }
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, "no position id");
                } else {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd());
                }
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId <= 0) {
                    listener.onError(NO_AD, "no position id");
                    return;
                }
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }
}

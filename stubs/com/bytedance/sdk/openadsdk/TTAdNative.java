/*
 * Stand-in for Pangle's (ByteDance ad SDK, outside ad service) ad loader. A request with a code id fills, one
 * without fails with NO_AD; the answer is posted on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    /** Error code of a request that has no code id. */
    public static final int NO_AD = 101;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private interface Fill {
        void run();
    }

    private void answer(final AdSlot slot, final Fill fill, final Fill fail) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (slot == null || TextUtils.isEmpty(slot.codeId)) {
                    fail.run();
                } else {
                    fill.run();
                }
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, new Fill() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            }
        }, new Fill() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no code id");
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, new Fill() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        }, new Fill() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no code id");
            }
        });
    }

    /**
     * This stub has no load timeout, so onTimeout is never called, unlike Pangle.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener) {
        answer(slot, new Fill() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, new Fill() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no code id");
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, new Fill() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardName, slot.rewardAmount));
                listener.onRewardVideoCached();
            }
        }, new Fill() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no code id");
            }
        });
    }
}

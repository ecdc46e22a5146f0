/*
 * Wraps an existing Ad so that the wrapper, not the wrapped object, is the ad reported in every
 * event sent to a shared BroadcastListener. wrap picks a nested subclass by the runtime interface
 * of the given ad, so the result still passes instanceof checks for that interface. A wrapper
 * cannot load; the wrapped ad must already hold content, and readiness, extras, pause, resume and
 * release pass straight through to it. show2 adds the caller's listener to the broadcaster, then
 * shows the wrapped ad with a relay that swaps in the wrapper as the ad argument.
 */
package tech.valmedex;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.Map;

class AdDelegate implements Ad {
    /**
     * The ad that actually holds loaded content; every state query and lifecycle call goes to it.
     */
    private final Ad delegate;
    /**
     * Fan-out target for events; show2 adds listeners to it, and every relayed event names the
     * wrapper as the ad.
     */
    private final BroadcastListener<Ad> callbacks;

    @Override
    public void load(Context context, AdRequest3 adRequest, Map<String, Object> extras, AdListener2<Ad> adListener) {
        // A wrapper is only built around an ad loaded elsewhere, so load on it always throws.
        throw new IllegalStateException();
    }

    @Override
    public boolean isReady2() {
        return delegate.isReady2();
    }

    @Override
    public Object getExtra(String key) {
        return delegate.getExtra(key);
    }

    @Override
    public void show2(AdRequest3 adRequest, final AdListener2<Ad> adListener) {
        // A null listener is skipped, but the relay below is installed either way.
        if (adListener != null) {
            callbacks.addListener(adListener);
        }
        // The relay ignores its own ad argument and forwards each event with AdDelegate.this, so
        // listeners see the wrapper rather than the inner ad; error codes and reward items pass
        // through unchanged.
        delegate.show2(adRequest, new AdListener2<Ad>() {
            @Override
            public void onAdStarted(Ad ad) {
                callbacks.onAdStarted(AdDelegate.this);
            }

            @Override
            public void onAdFailed(Ad ad, int errorCode) {
                callbacks.onAdFailed(AdDelegate.this, errorCode);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                callbacks.onAdLoaded(AdDelegate.this);
            }

            @Override
            public void onAdLeftApplication(Ad ad) {
                callbacks.onAdLeftApplication(AdDelegate.this);
            }

            @Override
            public void onAdImpression(Ad ad) {
                callbacks.onAdImpression(AdDelegate.this);
            }

            @Override
            public void onAdCompleted(Ad ad) {
                callbacks.onAdCompleted(AdDelegate.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                callbacks.onAdClicked(AdDelegate.this);
            }

            @Override
            public void onUserEarnedReward(Ad ad, RewardItem rewardItem) {
                callbacks.onUserEarnedReward(AdDelegate.this, rewardItem);
            }
        });
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void resume() {
        delegate.resume();
    }

    /**
     * Private, so instances come only from wrap through the nested subclasses.
     */
    private AdDelegate(Ad delegate, BroadcastListener<Ad> callbacks) {
        this.delegate = delegate;
        this.callbacks = callbacks;
    }

    /**
     * Checks interfaces in a fixed order and takes the first match, so an ad implementing several
     * gets the wrapper for the earliest one checked; for example an object implementing both
     * InterstitialAd2 and BannerAd becomes a BannerWrapper that implements InterstitialAd2 only.
     * Any other Ad, and null, throws IllegalStateException.
     */
    public static Ad wrap(Ad ad, BroadcastListener<Ad> callbacks) {
        if (ad instanceof InterstitialAd2) {
            return new BannerWrapper((InterstitialAd2) ad, callbacks);
        } else if (ad instanceof BannerAd) {
            return new InterstitialWrapper((BannerAd) ad, callbacks);
        } else if (ad instanceof RewardAd) {
            return new ExpressWrapper((RewardAd) ad, callbacks);
        } else if (ad instanceof SplashAd2) {
            return new NativeWrapper((SplashAd2) ad, callbacks);
        } else if (ad instanceof NativeAd2) {
            return new RewardedWrapper((NativeAd2) ad, callbacks);
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Each nested class adds no behaviour; it only carries the interface of the ad it wraps so the
     * result keeps that type.
     */
    static class BannerWrapper extends AdDelegate implements InterstitialAd2 {
        private BannerWrapper(InterstitialAd2 ad, BroadcastListener<Ad> callbacks) {
            super(ad, callbacks);
        }
    }

    static class InterstitialWrapper extends AdDelegate implements BannerAd {
        private InterstitialWrapper(BannerAd ad, BroadcastListener<Ad> callbacks) {
            super(ad, callbacks);
        }
    }

    static class ExpressWrapper extends AdDelegate implements RewardAd {
        private ExpressWrapper(RewardAd ad, BroadcastListener<Ad> callbacks) {
            super(ad, callbacks);
        }
    }

    static class NativeWrapper extends AdDelegate implements SplashAd2 {
        private NativeWrapper(SplashAd2 ad, BroadcastListener<Ad> callbacks) {
            super(ad, callbacks);
        }
    }

    static class RewardedWrapper extends AdDelegate implements NativeAd2 {
        private RewardedWrapper(NativeAd2 ad, BroadcastListener<Ad> callbacks) {
            super(ad, callbacks);
        }
    }
}

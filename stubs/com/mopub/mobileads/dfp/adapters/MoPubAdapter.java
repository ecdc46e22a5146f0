/*
 * Stand-in for MoPub's Google-mediation adapter (outside ad service, not rebuilt): banner and
 * interstitial for the server parameter "adUnitId". An ad unit id fills, an empty one fails with
 * ERROR_NO_FILL (answer posted on the main looper); showInterstitial reports it opened. The banner
 * view's click() and the shown interstitial's click() and close() (onScreen) are the user's taps.
 */
package com.mopub.mobileads.dfp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class MoPubAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {
    public static final int ERROR_NO_FILL = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The interstitial being shown, until it is closed. */
    public static MoPubAdapter onScreen;

    private Banner banner;
    private MediationInterstitialListener interstitialListener;
    private boolean interstitialLoaded;

    @Override
    public void requestBannerAd(Context context, final MediationBannerListener listener, Bundle serverParameters,
                                AdSize adSize, MediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        banner = new Banner(context, listener);
        final boolean fills = !TextUtils.isEmpty(serverParameters.getString("adUnitId"));
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    listener.onAdLoaded(MoPubAdapter.this);
                } else {
                    listener.onAdFailedToLoad(MoPubAdapter.this, ERROR_NO_FILL);
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        return banner;
    }

    @Override
    public void requestInterstitialAd(Context context, final MediationInterstitialListener listener,
                                      Bundle serverParameters, MediationAdRequest mediationAdRequest,
                                      Bundle mediationExtras) {
        interstitialListener = listener;
        final boolean fills = !TextUtils.isEmpty(serverParameters.getString("adUnitId"));
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                interstitialLoaded = fills;
                if (fills) {
                    listener.onAdLoaded(MoPubAdapter.this);
                } else {
                    listener.onAdFailedToLoad(MoPubAdapter.this, ERROR_NO_FILL);
                }
            }
        });
    }

    @Override
    public void showInterstitial() {
        if (!interstitialLoaded) {
            return;
        }
        interstitialLoaded = false;
        onScreen = this;
        interstitialListener.onAdOpened(this);
    }

    /** The user taps the shown interstitial. */
    public void click() {
        interstitialListener.onAdClicked(this);
        interstitialListener.onAdLeftApplication(this);
    }

    /** The user closes the shown interstitial. */
    public void close() {
        onScreen = null;
        interstitialListener.onAdClosed(this);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /** The banner view. */
    public class Banner extends FrameLayout {
        private final MediationBannerListener listener;

        Banner(Context context, MediationBannerListener listener) {
            super(context);
            this.listener = listener;
        }

        /** The user taps the banner. */
        public void click() {
            listener.onAdClicked(MoPubAdapter.this);
            listener.onAdOpened(MoPubAdapter.this);
            listener.onAdLeftApplication(MoPubAdapter.this);
        }
    }
}

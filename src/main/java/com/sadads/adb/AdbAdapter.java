package com.sadads.adb;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

/**
 * Google-mediation-style adapter over Google Mobile Ads: banner, interstitial and native. The ad unit id is
 * the server parameter "pubid"; SUB_TYPE names the kind of banner asked for. Each SDK event is
 * handed on to the mediation listener.
 */
public class AdbAdapter implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter {
    public static final String SUB_TYPE = "sub_type";
    public static final String SUB_TYPE_NATIVE_EXPRESS = "native_express";
    private static final String AD_UNIT_PARAMETER = "pubid";

    /**
     * One banner and one interstitial per adapter. A new request replaces the field.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    public void requestBannerAd(Context context, final MediationBannerListener listener, Bundle serverParameters,
                                AdSize adSize, MediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        // Only the size and the ad unit are passed on. Each load uses an empty AdRequest, so the
        // mediation request's targeting is not sent.
        adView = new AdView(context);
        adView.setAdSize(adSize);
        // The ad unit id comes from the "pubid" server parameter, and is null when that parameter
        // is missing.
        adView.setAdUnitId(serverParameters.getString(AD_UNIT_PARAMETER));
        // Banner events go to the banner listener only.
        adView.setAdListener(forward(listener, null));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public void requestInterstitialAd(Context context, final MediationInterstitialListener listener,
                                      Bundle serverParameters, MediationAdRequest mediationAdRequest,
                                      Bundle mediationExtras) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(serverParameters.getString(AD_UNIT_PARAMETER));
        // With a null banner listener, every event goes to the interstitial listener.
        interstitialAd.setAdListener(forward(null, listener));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showInterstitial() {
        // Does nothing while the ad is not loaded, and no callback tells the mediation layer.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /** Hands the SDK's events on to the banner listener, or else to the interstitial one. */
    private AdListener forward(final MediationBannerListener banner, final MediationInterstitialListener interstitial) {
        // Exactly one listener must be non-null. With a banner listener set, the interstitial one
        // is ignored, and with both null each event throws NullPointerException.
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                if (banner != null) banner.onAdLoaded(AdbAdapter.this);
                else interstitial.onAdLoaded(AdbAdapter.this);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (banner != null) banner.onAdFailedToLoad(AdbAdapter.this, errorCode);
                else interstitial.onAdFailedToLoad(AdbAdapter.this, errorCode);
            }

            @Override
            public void onAdOpened() {
                if (banner != null) banner.onAdOpened(AdbAdapter.this);
                else interstitial.onAdOpened(AdbAdapter.this);
            }

            @Override
            public void onAdClosed() {
                if (banner != null) banner.onAdClosed(AdbAdapter.this);
                else interstitial.onAdClosed(AdbAdapter.this);
            }

            @Override
            public void onAdLeftApplication() {
                if (banner != null) banner.onAdLeftApplication(AdbAdapter.this);
                else interstitial.onAdLeftApplication(AdbAdapter.this);
            }

            @Override
            public void onAdClicked() {
                if (banner != null) banner.onAdClicked(AdbAdapter.this);
                else interstitial.onAdClicked(AdbAdapter.this);
            }
        };
    }

    @Override
    public void requestNativeAd(Context context, final MediationNativeListener listener, Bundle serverParameters,
                                NativeMediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        // Load success arrives through the native-ad listener, so the AdListener below handles
        // only failures and later events.
        new AdLoader.Builder(context, serverParameters.getString(AD_UNIT_PARAMETER))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        listener.onAdLoaded(AdbAdapter.this, toMapper(ad));
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        listener.onAdFailedToLoad(AdbAdapter.this, errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        listener.onAdOpened(AdbAdapter.this);
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onAdClosed(AdbAdapter.this);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        listener.onAdLeftApplication(AdbAdapter.this);
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked(AdbAdapter.this);
                    }

                    @Override
                    public void onAdImpression() {
                        listener.onAdImpression(AdbAdapter.this);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** The native ad's texts and images; tracking the ad's view records its impression. */
    private static UnifiedNativeAdMapper toMapper(final UnifiedNativeAd ad) {
        UnifiedNativeAdMapper mapper = new UnifiedNativeAdMapper() {
            @Override
            public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                                   Map<String, View> nonClickableAssetViews) {
                super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews);
                // The impression is recorded as soon as the mediation layer tracks the views, not
                // when they become visible. The super call runs first.
                ad.recordImpression();
            }
        };
        // Only the headline, body, call to action, icon and images are copied. Other native assets
        // are dropped.
        mapper.setHeadline(ad.getHeadline());
        mapper.setBody(ad.getBody());
        mapper.setCallToAction(ad.getCallToAction());
        mapper.setIcon(ad.getIcon());
        mapper.setImages(ad.getImages());
        return mapper;
    }

    @Override
    public void onDestroy() {
        // Lifecycle calls reach only the banner, since the interstitial and native ads get none
        // here.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }
}

package com.sadads.fb;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import java.util.Collections;
import java.util.Map;

import tech.valmedex.CoinReward;

/**
 * Google-mediation-style adapter over Facebook Audience Network: banner, interstitial, native and
 * rewarded video. The placement id is the server parameter "pubid"; each SDK event is handed on to the
 * mediation listener of the kind requested.
 */
public class FbAdapter implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter,
        MediationRewardedVideoAdAdapter {
    private static final String PLACEMENT_PARAMETER = "pubid";

    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private RewardedVideoAd rewardedVideoAd;
    private Context context;
    private MediationRewardedVideoAdListener rewardedListener;

    @Override
    public void requestBannerAd(Context context, final MediationBannerListener listener, Bundle serverParameters,
                                AdSize adSize, MediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        // Initializing before each request lets any ad kind be requested first, and the call
        // repeats on every request.
        AudienceNetworkAds.initialize(context);
        // Only a Google medium rectangle maps to the 250-high Facebook rectangle. Every other size
        // becomes the 50-high banner.
        adView = new AdView(context, serverParameters.getString(PLACEMENT_PARAMETER),
                AdSize.MEDIUM_RECTANGLE.equals(adSize) ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250
                        : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdFailedToLoad(FbAdapter.this, adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaded(FbAdapter.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Audience Network reports only a click, so it is also passed on as opened and
                // then left-application, in that order.
                listener.onAdClicked(FbAdapter.this);
                listener.onAdOpened(FbAdapter.this);
                listener.onAdLeftApplication(FbAdapter.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public void requestInterstitialAd(Context context, final MediationInterstitialListener listener,
                                      Bundle serverParameters, MediationAdRequest mediationAdRequest,
                                      Bundle mediationExtras) {
        AudienceNetworkAds.initialize(context);
        interstitialAd = new InterstitialAd(context, serverParameters.getString(PLACEMENT_PARAMETER));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Opened comes from the display, so a click reports only clicked and
                // left-application.
                listener.onAdOpened(FbAdapter.this);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onAdClosed(FbAdapter.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdFailedToLoad(FbAdapter.this, adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaded(FbAdapter.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(FbAdapter.this);
                listener.onAdLeftApplication(FbAdapter.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitial() {
        // Does nothing while the ad is not loaded.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void requestNativeAd(final Context context, final MediationNativeListener listener, Bundle serverParameters,
                                NativeMediationAdRequest mediationAdRequest, Bundle mediationExtras) {
        AudienceNetworkAds.initialize(context);
        nativeAd = new NativeAd(context, serverParameters.getString(PLACEMENT_PARAMETER));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdFailedToLoad(FbAdapter.this, adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The mapper reads the loaded ad's fields, so it is built only after loading.
                listener.onAdLoaded(FbAdapter.this, toMapper(context, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(FbAdapter.this);
                listener.onAdOpened(FbAdapter.this);
                listener.onAdLeftApplication(FbAdapter.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onAdImpression(FbAdapter.this);
            }
        });
        nativeAd.loadAd();
    }

    /** The native ad's assets with a Facebook media view; tracking the ad's view registers it. */
    private static NativeAppInstallAdMapper toMapper(Context context, final NativeAd ad) {
        // One media view is both given to the mapper and registered with the ad, so the media
        // shows in the view the mediation layer lays out.
        final MediaView mediaView = new MediaView(context);
        NativeAppInstallAdMapper mapper = new NativeAppInstallAdMapper() {
            @Override
            public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                                   Map<String, View> nonClickableAssetViews) {
                super.trackViews(containerView, clickableAssetViews, nonClickableAssetViews);
                // Registers the container with Audience Network for its impressions and clicks,
                // after the mediation layer has tracked the views.
                ad.registerViewForInteraction(containerView, mediaView);
            }
        };
        mapper.setHeadline(ad.getAdHeadline());
        mapper.setBody(ad.getAdBodyText());
        mapper.setCallToAction(ad.getAdCallToAction());
        // The icon and the cover go over as URL-only images.
        mapper.setIcon(new com.google.android.gms.ads.formats.NativeAd.Image(Uri.parse(ad.getAdIcon().getUrl())));
        mapper.setImages(Collections.singletonList(
                new com.google.android.gms.ads.formats.NativeAd.Image(Uri.parse(ad.getAdCoverImage().getUrl()))));
        mapper.setMediaView(mediaView);
        return mapper;
    }

    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String userId,
                           MediationRewardedVideoAdListener listener, Bundle serverParameters,
                           Bundle mediationExtras) {
        // The context and listener are kept for loadAd, which must follow initialize.
        // isInitialized is true once this has run.
        this.context = context;
        this.rewardedListener = listener;
        AudienceNetworkAds.initialize(context);
        // Success is reported at once, without waiting for Audience Network.
        listener.onInitializationSucceeded(this);
    }

    @Override
    public boolean isInitialized() {
        return rewardedListener != null;
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle serverParameters, Bundle mediationExtras) {
        // The listener is captured for each load.
        final MediationRewardedVideoAdListener listener = rewardedListener;
        rewardedVideoAd = new RewardedVideoAd(context, serverParameters.getString(PLACEMENT_PARAMETER));
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // Completion reports the video end first, then the reward.
                listener.onVideoCompleted(FbAdapter.this);
                listener.onRewarded(FbAdapter.this, new CoinReward());
            }

            @Override
            public void onRewardedVideoClosed() {
                listener.onAdClosed(FbAdapter.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onAdFailedToLoad(FbAdapter.this, adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaded(FbAdapter.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(FbAdapter.this);
                listener.onAdLeftApplication(FbAdapter.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The logged impression stands for both the ad opening and the video start.
                listener.onAdOpened(FbAdapter.this);
                listener.onVideoStarted(FbAdapter.this);
            }
        });
        rewardedVideoAd.loadAd();
    }

    @Override
    public void showVideo() {
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys every Audience Network ad this adapter made.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}

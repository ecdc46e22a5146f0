/*
 * Stand-in for the TaurusX SDK's shared loader: one interstitial or rewarded video per ad unit id.
 */
package com.taurusx.ads.core.api;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class TaurusXAdLoader {
    private static final Map<String, InterstitialAd> interstitials = new HashMap<>();
    private static final Map<String, RewardedVideoAd> rewardedVideos = new HashMap<>();

    public static synchronized InterstitialAd getInterstitial(Context context, String adUnitId) {
        InterstitialAd ad = interstitials.get(adUnitId);
        if (ad == null) {
            ad = new InterstitialAd(context.getApplicationContext());
            ad.setAdUnitId(adUnitId);
            interstitials.put(adUnitId, ad);
        }
        return ad;
    }

    public static void loadInterstitial(Context context, String adUnitId) {
        getInterstitial(context, adUnitId).loadAd();
    }

    public static synchronized boolean isInterstitialReady(String adUnitId) {
        InterstitialAd ad = interstitials.get(adUnitId);
        return ad != null && ad.isReady();
    }

    public static synchronized void showInterstitial(Activity activity, String adUnitId) {
        InterstitialAd ad = interstitials.get(adUnitId);
        if (ad != null) ad.show(activity);
    }

    public static synchronized void showInterstitial(String adUnitId) {
        InterstitialAd ad = interstitials.get(adUnitId);
        if (ad != null) ad.show();
    }

    public static synchronized RewardedVideoAd getRewardedVideo(Context context, String adUnitId) {
        RewardedVideoAd ad = rewardedVideos.get(adUnitId);
        if (ad == null) {
            ad = new RewardedVideoAd(context.getApplicationContext());
            ad.setAdUnitId(adUnitId);
            rewardedVideos.put(adUnitId, ad);
        }
        return ad;
    }

    public static void loadRewardedVideo(Context context, String adUnitId) {
        getRewardedVideo(context, adUnitId).loadAd();
    }

    public static synchronized boolean isRewardedVideoReady(String adUnitId) {
        RewardedVideoAd ad = rewardedVideos.get(adUnitId);
        return ad != null && ad.isReady();
    }

    public static synchronized void showRewardedVideo(Activity activity, String adUnitId) {
        RewardedVideoAd ad = rewardedVideos.get(adUnitId);
        if (ad != null) ad.show(activity);
    }

    public static synchronized void showRewardedVideo(String adUnitId) {
        RewardedVideoAd ad = rewardedVideos.get(adUnitId);
        if (ad != null) ad.show();
    }

    public static synchronized void destroyAd(String adUnitId) {
        InterstitialAd interstitial = interstitials.remove(adUnitId);
        if (interstitial != null) interstitial.destroy();
        RewardedVideoAd rewardedVideo = rewardedVideos.remove(adUnitId);
        if (rewardedVideo != null) rewardedVideo.destroy();
    }
}

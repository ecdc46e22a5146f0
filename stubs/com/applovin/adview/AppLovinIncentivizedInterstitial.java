/*
 * Stand-in for AppLovin's rewarded (incentivized) interstitial (outside ad service, not rebuilt).
 * preload fills for a zone id and fails with AppLovinErrorCodes.NO_FILL for an empty one (answer
 * posted on the main looper); show reports it displayed and its video begun. The ad on screen is
 * onScreen; click(), reward() (the reward verified) and close() are the user's doing.
 */
package com.applovin.adview;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    /** The ad being shown, until it is closed. */
    public static AppLovinIncentivizedInterstitial onScreen;

    private final String zoneId;
    private AppLovinAd ad;
    private AppLovinAdRewardListener rewardListener;
    private AppLovinAdVideoPlaybackListener playbackListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AppLovinAdService.answer(!TextUtils.isEmpty(zoneId), new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                listener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        this.rewardListener = rewardListener;
        this.playbackListener = playbackListener;
        this.displayListener = displayListener;
        this.clickListener = clickListener;
        onScreen = this;
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
    }

    /** The user taps the ad. */
    public void click() {
        clickListener.adClicked(ad);
    }

    /** The video is watched to its end and the reward is verified. */
    public void reward() {
        // Always 100 and fully watched here; the real SDK reports how much was viewed.
        playbackListener.videoPlaybackEnded(ad, 100, true);
        // Always an empty response here; the real SDK's carries the reward details.
        rewardListener.userRewardVerified(ad, new HashMap<String, String>());
    }

    /** The user closes the ad; it is used up. */
    public void close() {
        onScreen = null;
        AppLovinAd shown = ad;
        ad = null;
        displayListener.adHidden(shown);
    }
}

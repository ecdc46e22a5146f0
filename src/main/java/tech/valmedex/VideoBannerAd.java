package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obtador.ads.NathAdError;
import com.obtador.ads.NathRewardedAds;
import com.obtador.ads.NathRewardedVideoAdListener;
import com.obtador.ads.core.InteractionChecker;
import com.obtador.ads.widget.NathMediaView;

import java.util.ArrayList;

public final class VideoBannerAd extends BaseAdView {
   private NathMediaView mediaView;
   private AdData adData;
   private InteractionChecker interactionChecker;
   private final String tag = "BannerAdViewVideo";
   ArrayList<String> impressionUrls;
   private java.util.ArrayList<java.lang.String> clickUrls;
   public VideoBannerAd(Context context, AdRequest2 request) {
      super(context, request);
   }
   @Override
   public final View createView(String unitId) {
      this.adData = AdDataParser.parse(this.context, this.adRequest);
      if (this.adData != null) {
         if (this.listener != null) {
            this.listener.onAdLoaded();
         }
         this.mediaView = new NathMediaView(this.context);
         this.mediaView.l = new NathRewardedVideoAdListener() {
            @Override
            public final void onAdFailedToLoad(NathAdError nathAdError) {
            }
            @Override
            public final void onAdLoaded() {
            }
            @Override
            public final void onAdClicked() {
               if (VideoBannerAd.this.listener != null) {
                  VideoBannerAd.this.listener.onAdClicked();
               }
            }
            @Override
            public final void onAdClosed() {
               if (VideoBannerAd.this.listener != null) {
                  VideoBannerAd.this.listener.onAdClosed();
               }
            }
            @Override
            public final void onAdShown() {
            }
            @Override
            public final void onVideoStart() {
            }
            @Override
            public final void onVideoCompleted() {
            }
            @Override
            public final void onRewarded(NathRewardedAds.RewardItem rewardItem) {
            }
         };

         this.mediaView.l(this.adRequest);
         this.mediaView.setNeedHandleClick(false);
         this.mediaView.setNeedReportClickTrack(false);
         AdData tmpAdData = this.adData;
         if (this.interactionChecker == null) {
            this.interactionChecker = new InteractionChecker(this.context);
         }

         this.interactionChecker.registerForImpression(this.mediaView, new ImpressionHandler(this, tmpAdData));
         this.attachView(this.mediaView);
         return this.mediaView;
      } else {
         return null;
      }
   }
   @Override
   public final void handleClick(CoordinateInfo coordinateInfo) {
      this.clickUrls = this.adRequest.clickUrls;
      this.clickUrls.addAll(this.adData.clickUrls);
      if (this.listener != null) {
         this.listener.onAdClicked();
      }

      this.sendClickTracks(this.clickUrls, coordinateInfo);
      if (this.adData.actionType == 2) {
         if (!TextUtils.isEmpty(this.adRequest.landingUrl)) {
            AdActionReporter.openLandingPage(this.context, this.adRequest);
         } else {
            AdActionReporter.openAppOrLanding(this.context, this.adRequest);
         }
      } else if (this.adData.actionType == 1) {
         ClickHandler.handleClick(this.context, this.adRequest);
      }
   }
}

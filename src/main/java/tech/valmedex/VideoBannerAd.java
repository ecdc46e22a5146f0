/*
 * Banner ad view for video creatives, built on BaseAdView. createView parses the request into a
 * creative, reports the load, binds a NathMediaView to the request and registers an
 * ImpressionHandler. The media view's own click handling and click tracking are turned off, so
 * clicks arrive through setTouchListener at onClick. onClick merges click URLs, notifies the
 * listener, reports them with the touch coordinates, then routes by the creative's adType. onClick
 * reads creative, so createView must have built a view first.
 */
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
   private AdData creative;
   private InteractionChecker interactionChecker;
   private final String tag = "BannerAdViewVideo";
   ArrayList<String> impressionUrls;
   private java.util.ArrayList<java.lang.String> clickUrls;
   public VideoBannerAd(Context context, AdRequest2 request) {
      super(context, request);
   }
   @Override
   public final View createView(String unitId) {
      // A null creative means the request could not be parsed. createView then returns null
      // without calling the listener.
      this.creative = AdDataParser.parse(this.context, this.adData);
      if (this.creative != null) {
         if (this.adListener != null) {
            this.adListener.onAdLoaded();
         }
         this.mediaView = new NathMediaView(this.context);
         // Only click and close are passed on to the ad listener; the media view's other callbacks
         // do nothing here.
         this.mediaView.listener = new NathRewardedVideoAdListener() {
            @Override
            public final void onAdFailedToLoad(NathAdError nathAdError) {
            }
            @Override
            public final void onAdLoaded() {
            }
            @Override
            public final void onAdClicked() {
               if (VideoBannerAd.this.adListener != null) {
                  VideoBannerAd.this.adListener.onAdClicked();
               }
            }
            @Override
            public final void onAdClosed() {
               if (VideoBannerAd.this.adListener != null) {
                  VideoBannerAd.this.adListener.onAdClosed();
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

         this.mediaView.bind(this.adData);
         // With both flags off, the media view neither handles clicks nor sends click trackers, so
         // both happen only in onClick.
         this.mediaView.setNeedHandleClick(false);
         this.mediaView.setNeedReportClickTrack(false);
         AdData tmpAdData = this.creative;
         // The checker is created once and reused if createView runs again.
         if (this.interactionChecker == null) {
            this.interactionChecker = new InteractionChecker(this.context);
         }

         this.interactionChecker.registerForImpression(this.mediaView, new ImpressionHandler(this, tmpAdData));
         this.setTouchListener(this.mediaView);
         return this.mediaView;
      } else {
         return null;
      }
   }
   @Override
   public final void onClick(CoordinateInfo coordinateInfo) {
      // The request's click URLs come first, then the creative's click trackers. A new list on
      // each click keeps earlier clicks' URLs from piling up.
      this.clickUrls = new ArrayList<String>(this.adData.clickUrls);
      this.clickUrls.addAll(this.creative.clickTrackUrls);
      if (this.adListener != null) {
         this.adListener.onAdClicked();
      }

      this.reportShow(this.clickUrls, coordinateInfo);
      // adType 2 opens landingUrl directly when it is set, otherwise the deep link or fallback.
      // adType 1 goes through ClickHandler, and any other type is only reported.
      if (this.creative.adType == 2) {
         if (!TextUtils.isEmpty(this.adData.landingUrl)) {
            AdActionReporter.openLandingPage(this.context, this.adData);
         } else {
            AdActionReporter.openAppOrLanding(this.context, this.adData);
         }
      } else if (this.creative.adType == 1) {
         ClickHandler.handleClick(this.context, this.adData);
      }
   }
}

/*
 * Impression callback for VideoBannerAd. On a visible impression it notifies the ad listener, then
 * merges the request's impression URLs with the creative's into the view's impressionUrls and
 * reports them through reportLoad. Hide events are ignored.
 */
package tech.valmedex;

import com.obtador.ads.core.ImpressionListener;
import java.util.ArrayList;

final class ImpressionHandler implements ImpressionListener {
   final VideoBannerAd videoBannerAd;
   final AdData adData;
   ImpressionHandler(VideoBannerAd videoBannerAd, AdData adData) {
      this.videoBannerAd = videoBannerAd;
      this.adData = adData;
   }

   @Override
   public final void onImpression(boolean visible) {
      if (visible) {
         if (this.videoBannerAd.adListener != null) {
            this.videoBannerAd.adListener.onAdShown();
         }
         // A new list is built on each visible impression, so repeated impressions do not keep
         // appending to the last list.
         this.videoBannerAd.impressionUrls = new ArrayList<>(this.videoBannerAd.adData.impressionUrls);
         this.videoBannerAd.impressionUrls.addAll(this.adData.impressionUrls);
         this.videoBannerAd.reportLoad(this.videoBannerAd.impressionUrls);
      }

   }

   @Override
   public final void onHide() {
   }
}

package tech.valmedex;

import com.obtador.ads.core.ImpressionListener;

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
         if (this.videoBannerAd.listener != null) {
            this.videoBannerAd.listener.onAdShown();
         }
         this.videoBannerAd.impressionUrls = this.videoBannerAd.adRequest.impressionUrls;
         this.videoBannerAd.impressionUrls.addAll(this.adData.impressionUrls);
         this.videoBannerAd.sendImpressionTracks(this.videoBannerAd.impressionUrls);
      }

   }

   @Override
   public final void onHide() {
   }
}

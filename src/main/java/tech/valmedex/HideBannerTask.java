/*
 * Main-thread task posted by BannerPopup.hide. It sets the banner view to GONE (8) and makes the
 * popup untouchable without dismissing it, so a later show can make it visible again.
 */
package tech.valmedex;

public final class HideBannerTask implements Runnable {
   private final BannerPopup popup;

   public HideBannerTask(BannerPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void run() {
      if(this.popup.bannerAds != null) {
         this.popup.bannerAds.getAdView().setVisibility(8);
         this.popup.popupWindow.setTouchable(false);
         this.popup.popupWindow.update();
      }

   }
}

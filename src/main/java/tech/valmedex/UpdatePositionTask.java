/*
 * Main-thread task posted by BannerPopup that recomputes the offsets for the current position and
 * moves the popup while keeping its size. It does nothing unless the popup exists and is showing.
 * The stored context is cast to Activity, which holds because show takes an Activity.
 */
package tech.valmedex;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public final class UpdatePositionTask implements Runnable {
   private final BannerPopup popup;

   public UpdatePositionTask(BannerPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void run() {
      if(this.popup.popupWindow != null && this.popup.popupWindow.isShowing()) {
          View rootView = ((Activity)this.popup.context).getWindow().getDecorView().getRootView();
          Point point = this.popup.calculatePosition(rootView);
          this.popup.popupWindow.update(rootView, point.x, point.y, this.popup.popupWindow.getWidth(), this.popup.popupWindow.getHeight());
      }

   }
}

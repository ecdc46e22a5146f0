/*
 * Lazily created singleton that keeps a banner ad's view in a PopupWindow over an activity's
 * window. show stores the activity, ads and position, builds or reuses the popup, then either
 * shows it or, if it is already showing, posts an UpdatePositionTask. setPosition and hide post
 * their tasks to a main-thread handler that is only created by show, so before the first show they
 * do nothing. Both tasks read this instance's public fields, and calculatePosition turns the
 * position code into drop-down offsets.
 */
package tech.valmedex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.obtador.ads.NathBannerAds;

public class BannerPopup {
   private static BannerPopup instance;
   private final String tag = "UnityBanner";
   public int offsetX;
   public int screenHeight;
   /**
    * -1 selects custom placement from offsetX and screenHeight; codes 0 to 6 pick preset anchors
    * in calculatePosition.
    */
   public int position = -1;
   public Context context;
   public PopupWindow popupWindow;
   public NathBannerAds bannerAds;
   public Handler handler;

   private BannerPopup() {}

   /**
    * The second null check inside the class lock lets only the first thread that takes the lock
    * create the instance.
    */
   public static BannerPopup getInstance() {
      if (instance == null) {
         synchronized(BannerPopup.class) {
            if (instance == null) {
               instance = new BannerPopup();
            }
         }
      }

      return instance;
   }

   /**
    * Shows the banner's view in a popup over the activity at a position code (-1 uses offsetX and
    * screenHeight, in dp).
    */
   public final void show(Activity activity, NathBannerAds ads, int position) {
      this.context = activity;
      this.bannerAds = ads;
      this.position = position;
      if (this.handler == null) {
         this.handler = new Handler(Looper.getMainLooper());
      }
      // The popup is rebuilt only when none exists or it wraps a different ad view. The old popup
      // is dismissed first so its window is removed before the new one replaces it.
      if (this.popupWindow == null || this.popupWindow.getContentView() != ads.getAdView()) {
         int width = ViewUtils.dpToPx(activity, ads.getAdSize().getWidth());
         int height = ViewUtils.dpToPx(activity, ads.getAdSize().getHeight());
         if (this.popupWindow != null) {
            this.popupWindow.dismiss();
         }
         this.popupWindow = new PopupWindow(ads.getAdView(), width, height);
      }
      ads.getAdView().setVisibility(View.VISIBLE);
      this.popupWindow.setTouchable(true);
      View rootView = activity.getWindow().getDecorView().getRootView();
      // A popup that is already showing is moved through the handler instead of being shown a
      // second time.
      if (this.popupWindow.isShowing()) {
         this.handler.post(new UpdatePositionTask(this));
      } else {
         Point point = calculatePosition(rootView);
         this.popupWindow.showAsDropDown(rootView, point.x, point.y);
      }
   }

   public final void setPosition(int position) {
      this.position = position;
      if (this.handler != null) {
         this.handler.post(new UpdatePositionTask(this));
      }
   }

   public final void hide() {
      if (this.handler != null) {
         this.handler.post(new HideBannerTask(this));
      }
   }

   /**
    * Offsets are relative to the root view's bottom-left corner, because showAsDropDown places the
    * popup below its anchor, so a negative y moves it up. Example: with a 1080x1920 px root and a
    * 320x50 dp ad at density 3 (960x150 px), code 1 gives x=(1080-960)/2=60 and y=-150 (bottom
    * centre), code 0 gives y=-1920 (top), and code 6 gives y=(-1920-150)/2=-1035.
    */
   public final Point calculatePosition(View rootView) {
      if (this.position == -1) {
         int x = ViewUtils.dpToPx(this.context, this.offsetX);
         // Custom placement: screenHeight 100 dp at density 3 with a 1920 px root gives
         // y=300-1920=-1620, which puts the popup's top 300 px below the top of the root.
         int y = ViewUtils.dpToPx(this.context, this.screenHeight) - rootView.getHeight();
         return new Point(x, y);
      } else {
         int adx = ViewUtils.dpToPx(this.context, this.bannerAds.getAdSize().getWidth());
         int adHeight = ViewUtils.dpToPx(this.context, this.bannerAds.getAdSize().getHeight());
         int x;
         int horizontalPosition = this.position;
         // Codes 0, 1 and 6 centre horizontally, 2 and 4 use the left edge, and 3 and 5 use the
         // right edge. Unknown codes fall back to centre and log a warning.
         switch (horizontalPosition) {
            case 0:
            case 1:
            case 6:
               x = (rootView.getWidth() - adx) / 2;
               break;
            case 2:
            case 4:
               x = 0;
               break;
            case 3:
            case 5:
               x = rootView.getWidth() - adx;
               break;
            default:
               Log.w("AdsUnity", "Attempted to position ad with invalid ad position. Using default center horizontal position.");
               x = (rootView.getWidth() - adx) / 2;
         }

         int y;
         int verticalPosition = this.position;
         // Codes 0, 2 and 3 place the popup at the top, 1, 4 and 5 at the bottom, and 6 in the
         // vertical centre. Unknown codes fall back to the bottom and log a warning.
         switch (verticalPosition) {
            case 0:
            case 2:
            case 3:
               y = -rootView.getHeight();
               break;
            case 1:
            case 4:
            case 5:
               y = -adHeight;
               break;
            case 6:
               y = (-rootView.getHeight() - adHeight) / 2;
               break;
            default:
               Log.w("AdsUnity", "Attempted to position ad with invalid ad position. Using default bottom vertical position.");
               y = -adHeight;
         }

         return new Point(x, y);
      }
   }
}

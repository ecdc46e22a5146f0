/*
 * Holds the touch-down and touch-up points, click time and view size recorded for a click, all as
 * strings; toString prints them for logs.
 */
package tech.valmedex;

public final class CoordinateInfo {
   public String downX;
   public String downY;
   public String upX;
   public String upY;
   public String clickTime;
   public String width;
   public String height;

   @Override
   public final String toString() {
      return "CoordinateInfo has mDownX: " + this.downX + " mDownY: " + this.downY + " mUpX: " + this.upX + " mUpY: " + this.upY + "mClickTime: " + this.clickTime + " width: " + this.width + " mHeight: " + this.height;
   }
}

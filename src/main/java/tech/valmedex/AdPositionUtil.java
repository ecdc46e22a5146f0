/*
 * Maps the numeric ad positions to Android gravity flags, and converts density-independent pixels
 * to pixels using the system display metrics.
 */
package tech.valmedex;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.taurusx.ads.core.api.utils.LogUtil;

public class AdPositionUtil {
    // Positions: -1 offset placement, 0 top center, 1 bottom center, 2 top left,
    // 3 top right, 4 bottom left, 5 bottom right, 6 center
    public static int getGravity(int position) {
        // The cases fall through. -1 shares top-left with case 2, and default logs and then falls
        // into case 1, so an unknown value such as 9 gives bottom center.
        switch (position) {
            case -1:
                // offset placement is anchored at the top left
            case 2:
                return Gravity.TOP | Gravity.LEFT;
            case 0:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            default:
                LogUtil.d("BannerAdUnityUtil", "Attempted to position ad with invalid ad position: " + position);
            case 1:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 3:
                return Gravity.TOP | Gravity.RIGHT;
            case 4:
                return Gravity.BOTTOM | Gravity.LEFT;
            case 5:
                return Gravity.BOTTOM | Gravity.RIGHT;
            case 6:
                return Gravity.CENTER;
        }
    }

    public static float dpToPx(float dp) {
        // Uses the system-wide display metrics rather than an activity's, so 50 dp at density 2.0
        // gives 100 px; the result is not rounded.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.density);
        return px;
    }
}

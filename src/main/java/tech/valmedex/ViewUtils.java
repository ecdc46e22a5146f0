package tech.valmedex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the ad adapters and the Unity bridge.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Removes the view from the parent that holds it, if any. */
    public static void detachFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Removes every child of the container except the given view. */
    public static void removeOtherViews(ViewGroup container, View keep) {
        if (container == null) {
            return;
        }
        // Walks backwards, so removing a child doesn't shift the indices still to visit.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            // Compared by identity; a null keep removes every child.
            if (container.getChildAt(i) != keep) {
                container.removeViewAt(i);
            }
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 10 dp at density 1.5 is 15 px, and 3 dp gives 4.5, rounded
        // to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

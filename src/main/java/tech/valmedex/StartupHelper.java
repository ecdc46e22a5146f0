package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.internal.utils.SpUtil;

/**
 * Records each start of the ad framework: the start count and the last start time.
 */
public class StartupHelper {
    public static void init(Context context) {
        // The count grows by one per call. The last start time is recorded in wall-clock
        // milliseconds.
        SpUtil.getDefault().putLong("launch_count", SpUtil.getDefault().getLong("launch_count") + 1);
        SpUtil.getDefault().putLong("last_launch_time", System.currentTimeMillis());
    }
}

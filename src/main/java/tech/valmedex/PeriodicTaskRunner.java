package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.api.TaurusXAds;

/**
 * The ad framework's periodic task: re-reads the ad units and drops expired cache files.
 */
public class PeriodicTaskRunner {
    private static final PeriodicTaskRunner instance = new PeriodicTaskRunner();

    public static PeriodicTaskRunner getInstance() {
        return instance;
    }

    public void run() {
        Context context = TaurusXAds.getDefault().getContext();
        // Does nothing until TaurusX has a context.
        if (context != null) {
            AdUnitProvider.getInstance().prepare(context);
            CacheCleaner.clean(context);
        }
    }
}

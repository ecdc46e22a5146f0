package tech.valmedex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Lets ad requests start once the global config is known: after the given delay it reads the ad
 * units again, so loaders get the current config.
 */
public class AdRequestScheduler {
    private static final AdRequestScheduler instance = new AdRequestScheduler();
    private Context context;

    public static AdRequestScheduler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so no activity is held past its life.
        this.context = context.getApplicationContext();
    }

    public static void scheduleAdRequest(int delayMillis) {
        // Runs on the main thread after the delay; if init has not been called by then, the run
        // does nothing. Each call posts its own re-read.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (instance.context != null) {
                    AdUnitProvider.getInstance().prepare(instance.context);
                }
            }
        }, delayMillis);
    }
}

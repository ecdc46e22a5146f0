package tech.valmedex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Session tracking of the embedded analytics SDK (registered by EmbedSDK.init): the session start,
 * the heartbeat while the app is in the foreground, the time away after an ad click on the return,
 * and the end report when the app goes to the background.
 */
public class SessionTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities that have started but not yet stopped. The app is in the foreground while
     * this count is above zero.
     */
    private boolean sessionStarted;
    private int startedActivities;
    private long foregroundSince;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the first activity created in the process sets up reporting and reports the
        // channel.
        if (!sessionStarted) {
            sessionStarted = true;
            EventReporter2.getInstance().init(activity.getApplicationContext());
            EventReporter2.getInstance().reportChannel(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 marks the move into the foreground. Later starts just raise
        // the count.
        if (startedActivities++ == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
            ReportTimer timer = ReportTimer.getInstance(activity.getApplicationContext());
            timer.stopSecondSession();
            timer.startPeriodic();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from dropping below zero when a stop arrives without a
        // matching start.
        if (startedActivities > 0 && --startedActivities == 0) {
            // The heartbeat reports whole periods; the rest of the foreground time is reported here.
            long seconds = (SystemClock.elapsedRealtime() - foregroundSince) / 1000;
            // For example, 95 seconds in the foreground with an interval of 60 means the heartbeat
            // covered 60 and 35 is reported here.
            ReportTimer.getInstance(activity.getApplicationContext())
                    .reportDuration(seconds % CacheConfig.getDefaultInterval());
            EventReporter2.getInstance().reportEnd(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

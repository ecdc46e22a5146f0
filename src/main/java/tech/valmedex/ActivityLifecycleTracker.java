package tech.valmedex;

import android.app.Activity;

import com.taurusx.ads.core.api.ad.lifecycle.LifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the app's activity lifecycle, as AdsFrameworkImpl hears it, on to the network adapters'
 * lifecycle listeners.
 */
public class ActivityLifecycleTracker {
    private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    /**
     * Copy-on-write, so a listener may unregister itself while an event is being passed on without
     * breaking the loop.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    /**
     * Null and a listener already present are ignored, so each listener hears each event once.
     */
    public void registerLifecycleListener(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLifecycleListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void onCreate(Activity activity) {
        // Listeners are called in registration order; an exception from one stops the rest from
        // hearing the event.
        for (LifecycleListener l : listeners) l.onCreate(activity);
    }

    public void onStart(Activity activity) {
        for (LifecycleListener l : listeners) l.onStart(activity);
    }

    public void onResume(Activity activity) {
        for (LifecycleListener l : listeners) l.onResume(activity);
    }

    public void onPause(Activity activity) {
        for (LifecycleListener l : listeners) l.onPause(activity);
    }

    public void onStop(Activity activity) {
        for (LifecycleListener l : listeners) l.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        for (LifecycleListener l : listeners) l.onDestroy(activity);
    }

    public void onBackPressed(Activity activity) {
        for (LifecycleListener l : listeners) l.onBackPressed(activity);
    }

    /**
     * Drops every listener; AdReleaser calls this at release.
     */
    void clear() {
        listeners.clear();
    }
}

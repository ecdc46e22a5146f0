package com.dalleria.merge.number;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.List;

import tech.valmedex.ActivityHooks;
import tech.valmedex.ActivityObserver;
import tech.valmedex.AdManager;
import tech.valmedex.UnityAdBridge;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric starts it for each test (Robolectric takes a Test-prefixed application class in
 * its place): the real GameApplication, in a new process. Robolectric keeps one process for all tests, so
 * the ad system's singletons that the last test's app made go first.
 */
public class TestGameApplication extends GameApplication {

    @Override
    public void onCreate() {
        // Reset before super.onCreate, so the app's start builds these singletons again instead of
        // finding them already set by an earlier test.
        try {
            set(AdManager.class, "instance", null);
            set(ActivityHooks.class, "initialized", false);
            set(ActivityObserver.class, "initialized", false);
            set(UnityAdBridge.class, "resumePending", true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    /** Starts the app again as a new process would, with what it has stored: what the last start registered goes. */
    public void restart() throws ReflectiveOperationException {
        ((List<?>) field(Application.class, "mActivityLifecycleCallbacks").get(this)).clear();
        shadowOf(this).clearRegisteredReceivers();
        onCreate();
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        // A null receiver: every field set here is static.
        field(owner, name).set(null, value);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

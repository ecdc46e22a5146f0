package we.studio.embed;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tech.valmedex.AdTitleCollector;
import tech.valmedex.CacheConfig;
import tech.valmedex.ListManager;
import tech.valmedex.ReportTimer;

/** Starts the app as a new process would: the SDK's state goes, the stored values stay. */
public final class EmbedTestSupport {

    /** A first start: nothing stored yet. */
    public static Application install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the clear is done before init reads these prefs.
        app.getSharedPreferences("embed_sdk_prefs", 0).edit().clear().commit();
        app.getSharedPreferences("embed_sdk_event_properties", 0).edit().clear().commit();
        return restart();
    }

    public static Application restart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The old callbacks are unregistered first, because left registered a later activity would
        // also reach the discarded instance.
        Object callbacks = field(EmbedSDK.class, "lifecycleCallbacks").get(EmbedSDK.getInstance());
        if (callbacks != null) {
            app.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) callbacks);
        }
        // Singletons and static flags are reset by reflection to their new-process values, so
        // these private field names must match the classes.
        field(EmbedSDK.class, "instance").set(null, null);
        field(EmbedSDK.class, "initialized").set(null, false);
        field(EmbedSDK.class, "appContext").set(null, null);
        field(ReportTimer.class, "instance").set(null, null);
        field(AdTitleCollector.class, "instance").set(null, null);
        ((List<?>) field(TaurusXAdsTracker.class, "listeners").get(TaurusXAdsTracker.getInstance())).clear();
        CacheConfig.debugEnabled = false;
        CacheConfig.cacheEnabled = false;
        CacheConfig.verboseLogging = false;
        CacheConfig.useFixedTimeout = false;
        ListManager.setBlacklist(null);
        // getInstance() builds a fresh instance here, because instance was just set to null.
        EmbedSDK.getInstance().enableFireBase(true);
        // The ads the app's start started have reported their start.
        ShadowLooper.idleMainLooper();
        // Cleared after idling, so tests count only what init sends.
        FirebaseAnalytics.events.clear();
        EmbedSDK.getInstance().init(app);
        return app;
    }

    /** The embed SDK's own events: their names are hidden (""), unlike those of the ads the app reports. */
    public static List<Map<String, String>> embedEvents() {
        List<Map<String, String>> events = new ArrayList<>();
        for (Map<String, String> event : FirebaseAnalytics.events) {
            if ("".equals(event.get("@event"))) {
                events.add(event);
            }
        }
        return events;
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}

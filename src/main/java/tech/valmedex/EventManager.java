package tech.valmedex;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Receives EventTracker's events (category, action and the parameters, label and value among them) and
 * logs each one as a line "category/action {params}".
 */
public class EventManager {
    public static final String KEY_LABEL = "label";
    public static final String KEY_VALUE = "value";
    static final String TAG = "EventManager";

    private static EventManager instance;

    private EventManager() {
    }

    /**
     * The context is not used. The first call creates the single instance, and every later call
     * returns that same instance.
     */
    public static synchronized EventManager getInstance(Context context) {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    /**
     * The TreeMap sorts the parameters by key, so each line lists them in a fixed order. A null
     * params map or a null key throws.
     */
    public void trackEvent(String category, String action, Map<String, Object> params) {
        Log.i(TAG, category + "/" + action + " " + new TreeMap<>(params));
    }
}

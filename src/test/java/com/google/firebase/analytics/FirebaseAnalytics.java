package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test stand-in for the Firebase Analytics back end: keeps each logged event, its name under "@event". */
public class FirebaseAnalytics {
    /**
     * Static, so events from every test in the process collect here until a test clears the list.
     */
    public static final List<Map<String, String>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Map<String, String> event = new HashMap<>();
        for (String key : params.keySet()) {
            // getString gives null for a parameter that isn't a String.
            event.put(key, params.getString(key));
        }
        // Put last, so the event name overwrites any parameter named "@event".
        event.put("@event", name);
        events.add(event);
    }
}

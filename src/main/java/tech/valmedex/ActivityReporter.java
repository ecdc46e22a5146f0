package tech.valmedex;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Tells the Unity game what became of its local notifications (scheduled, cancelled, received),
 * each as a message to the notification GameObject carrying the notification id.
 */
public class ActivityReporter {
    static final String ON_SCHEDULED = "onLocalNotificationScheduled";
    static final String ON_CANCELLED = "onLocalNotificationCancelled";
    static final String ON_RECEIVED = "onLocalNotificationReceived";

    /**
     * Reports a scheduled notification, with the intent's extras as data; the intent must not be
     * null.
     */
    public static void reportResult(int notificationId, Intent intent) {
        send(ON_SCHEDULED, notificationId, toJson(intent.getExtras()));
    }

    /**
     * A cancellation carries no data.
     */
    public static void reportCancel(int notificationId) {
        send(ON_CANCELLED, notificationId, null);
    }

    public static void reportJson(int notificationId, JSONObject data) {
        send(ON_RECEIVED, notificationId, data);
    }

    /** The extras of a notification's intent as JSON, under their own keys. */
    public static JSONObject toJson(Bundle extras) {
        JSONObject json = new JSONObject();
        if (extras != null) {
            // Each value goes through JSONObject.wrap, so Bundles, arrays and collections become
            // JSON; a value that wrap cannot convert becomes null.
            for (String key : extras.keySet()) {
                JsonMerger.put(json, key, JSONObject.wrap(extras.get(key)));
            }
        }
        return json;
    }

    /**
     * The message goes to the Unity object named by Constants.LOG_TAG, with the method name as the
     * message name.
     */
    private static void send(String method, int notificationId, JSONObject data) {
        JSONObject message = new JSONObject();
        JsonMerger.put(message, Constants.KEY_NOTIFICATION_ID, notificationId);
        JsonMerger.put(message, Constants.KEY_DATA, data);
        UnityBridge.sendMessage(Constants.LOG_TAG, method, message.toString());
    }
}

package tech.valmedex;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

/**
 * The way to the Unity game: messages through UnityPlayer.UnitySendMessage, and the player view
 * held by the game's activity.
 */
public class UnityBridge {
    private static final String TAG = "UnityBridge";

    /** Sends a message to a GameObject of the game; without Unity the message is only logged. */
    public static void sendMessage(String gameObject, String method, String message) {
        try {
            // Throwable rather than Exception: a missing Unity runtime surfaces as an Error, such
            // as a linkage error.
            UnityPlayer.UnitySendMessage(gameObject, method, message);
        } catch (Throwable e) {
            Log.w(TAG, "Unity unreachable: " + gameObject + "." + method + "(" + message + ")", e);
        }
    }

    /**
     * True when such a field is declared, even if it holds null.
     */
    public static boolean hasUnityPlayer(Activity activity) {
        return unityPlayerField(activity) != null;
    }

    /** The UnityPlayer held by the activity, in its own class or a superclass; null if none. */
    public static UnityPlayer findUnityPlayer(Activity activity) {
        Field field = unityPlayerField(activity);
        if (field == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            return (UnityPlayer) field.get(activity);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field unityPlayerField(Activity activity) {
        try {
            // Walks from the activity's own class up to, but not including, Activity, so framework
            // fields are never searched. The first field of a UnityPlayer type wins.
            for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (UnityPlayer.class.isAssignableFrom(field.getType())) {
                        return field;
                    }
                }
            }
        } catch (Throwable e) {
        }
        // A reflection failure also ends here, treated like having no field.
        return null;
    }
}

/*
 * Stand-in for the Unity engine's player view (the host of the game, not rebuilt here).
 * It holds the current activity and records each message that the Java side sends to the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    /** Every message sent to the game, as "object.method(message)", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only records and logs; Unity calls the named method.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        String line = object + "." + method + "(" + message + ")";
        synchronized (messages) {
            messages.add(line);
        }
        Log.i("Unity", line);
    }
}

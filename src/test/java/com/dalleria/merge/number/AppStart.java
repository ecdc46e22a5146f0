package com.dalleria.merge.number;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.valmedex.BillingManager;
import tech.valmedex.LocalNotifications;

/**
 * The app's start, run by {@code mvn -q -Pstart test}: Robolectric is the host. It launches the manifest's
 * launcher activity (so GameApplication runs), makes the calls the Unity game makes at boot and prints what
 * came back. Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppStartTest.launch().get();
        System.out.println("started: " + activity.getApplication().getClass().getName()
                + ", launcher " + activity.getClass().getName() + " resumed");
        BillingManager.init(activity, new JSONObject().put("enabled", true));
        System.out.println("BillingManager.isReady: " + BillingManager.isReady());
        LocalNotifications.init(activity, new JSONObject());
        ShadowLooper.idleMainLooper();
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                System.out.println("to Unity: " + message);
            }
        }
    }
}

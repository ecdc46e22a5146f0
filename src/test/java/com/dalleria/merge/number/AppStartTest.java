package com.dalleria.merge.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launches the manifest's launcher as Android would and checks what the app's start made. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // The cast fails unless Robolectric built a GameApplication, such as TestGameApplication.
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // The same lookup a home screen makes for the manifest's launcher activity; it is null
        // when there is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest has a launcher", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, as a real launch does.
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    @Test
    public void appStartsFromTheManifest() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        Activity activity = launch().get();
        assertTrue(activity instanceof UnityPlayerActivity);
        // Starting the launcher made it UnityPlayer's current activity.
        assertEquals(activity, UnityPlayer.currentActivity);
    }
}

package com.dalleria.merge.number.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat starts <package>.wxapi.WXEntryActivity / WXPayEntryActivity; each hands its intent on. */
    @Test
    public void eachEntryActivityStartsFromWeChatsIntent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"WXEntryActivity", "WXPayEntryActivity"}) {
            // The class name is built from the package name, since WeChat starts entry activities
            // only under <package>.wxapi.
            Intent intent = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi." + name)
                    .putExtra("_wxapi_command_type", 1);
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
            // WeChat starts these from its own app, so each must be exported.
            assertTrue(name + " is exported", info.exported);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            List<Intent> handled = com.sugame.social.wechat.WXEntryActivity.handled;
            assertEquals(intent.getComponent().getClassName(), activity.getClass().getName());
            // The same intent object must reach the shared handler, as the last one it handled.
            assertSame(activity.getIntent(), handled.get(handled.size() - 1));
            // The activity finishes once it has handed the intent on.
            assertTrue(activity.isFinishing());
        }
    }
}

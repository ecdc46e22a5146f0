package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdsAndUserAgent() throws Exception {
        // The shadow telephony manager and the secure settings supply the ids that DeviceInfo
        // reads back.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("864000000000001");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("864000000000001", DeviceInfo.getImei(context));
        assertEquals("a1b2c3", DeviceInfo.getAndroidId(context));
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), DeviceInfo.getAdvertisingId(context));
        // Only non-emptiness is checked here.
        assertFalse(DeviceInfo.getHuaweiAdvertisingId(context).isEmpty());

        // getOaid is read only after initMdidSdk has run.
        DeviceInfo.initMdidSdk(context);
        assertNotNull(DeviceInfo.getOaid());

        String ua = DeviceInfo.getUserAgent(context);
        assertFalse(ua.isEmpty());
        // A second call gives the same user agent.
        assertEquals(ua, DeviceInfo.getUserAgent(context));
    }

    @Test
    public void externalConfigOverridesTheInstaller() throws Exception {
        // The "installer" value in this external-storage file is what getInstallerPackageName2
        // must return.
        File file = new File(Environment.getExternalStorageDirectory(), StringConstants.EXTERNAL_CONFIG_FILE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("{\"installer\":\"com.example.store\"}".getBytes("utf-8"));
        }
        try {
            assertEquals("com.example.store", DeviceInfo.getInstallerPackageName2(context));
        } finally {
            // Deleted in finally, so a failed assertion does not leave the file behind for other
            // tests.
            file.delete();
        }
    }

    @Test
    public void emulatorAndMockLocationChecks() {
        // The "test-keys" build tag alone is enough for detectEmulator to be true here.
        ShadowBuild.setTags("test-keys");
        assertTrue(DeviceInfo.detectEmulator());

        // Before the flag and the package list are set, the package is refused; afterwards only
        // the listed package is allowed.
        assertFalse(DeviceInfo.isMockLocationAllowed(context, "com.fake.gps"));
        Settings.Secure.putInt(context.getContentResolver(), StringConstants.FLAG_SETTING_KEY, 1);
        Settings.Secure.putString(context.getContentResolver(), StringConstants.PACKAGE_LIST_SETTING_KEY, "com.fake.gps");
        assertTrue(DeviceInfo.isMockLocationAllowed(context, "com.fake.gps"));
        assertFalse(DeviceInfo.isMockLocationAllowed(context, "com.other"));
    }
}

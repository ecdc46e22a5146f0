package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private ConfigManager<CacheSettings> manager(SharedPreferences prefs, String asset) {
        Context context = RuntimeEnvironment.getApplication();
        return new ConfigManager.Builder<>(context, CacheSettings.class, "key", "secret", "app",
                EncryptedStrings.encryptedString1, 237, "1.0.237")
                .withPreferences(prefs).withAssetName(asset).build();
    }

    @Test
    public void loadsTheCachedConfigElseTheBundledOne() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("ad_config_test", Context.MODE_PRIVATE);

        CacheSettings bundled = manager(prefs, EncryptedStrings.encryptedString1).load();
        assertTrue(bundled.getEntries().containsKey("interstitial"));
        assertEquals("app_adcolony", bundled.getPolicy().getAdColonyAppId());
        assertEquals(EncryptedStrings.encryptedString22,
                bundled.getEntries().get("rewarded").getItems().get(0).get(0).getFirstText());

        prefs.edit().putString(EncryptedStrings.encryptedString1, "{\"label\":\"cached\"}").commit();
        assertEquals("cached", manager(prefs, EncryptedStrings.encryptedString1).load().getLabel());

        prefs.edit().clear().commit();
        assertNull(manager(prefs, "no such asset").load());
    }
}

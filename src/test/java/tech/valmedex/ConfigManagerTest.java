package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.adcolony.sdk.AdColonyInterstitial;
import com.dalleria.merge.number.AppStartTest;
import com.dalleria.merge.number.TestGameApplication;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    /**
     * Saved at class load so each test can put back the static settings URL it overrides, since
     * the static field outlives a single test.
     */
    private static final String SETTINGS_URL = ConfigManager.settingsUrl;

    @Rule
    public final LocalServer server = new LocalServer();
    private final TestGameApplication app = (TestGameApplication) RuntimeEnvironment.getApplication();

    /**
     * Restores the settings URL after every test, because later launches read the static field.
     */
    @After
    public void serverDown() {
        ConfigManager.settingsUrl = SETTINGS_URL;
    }

    /**
     * "key", "app" and 237 are the values the fetch query carries, as the hit asserted in
     * aServedRecordReplacesThePlacementsAndIsTheNextStartsConfig shows.
     */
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

        // load prefers the record cached in the preferences under encryptedString1 and falls back
        // to the bundled asset.
        CacheSettings bundled = manager(prefs, EncryptedStrings.encryptedString1).load();
        assertTrue(bundled.getEntries().containsKey("interstitial"));
        assertEquals("app_adcolony", bundled.getPolicy().getAdColonyAppId());
        assertEquals(EncryptedStrings.encryptedString22,
                bundled.getEntries().get("rewarded").getItems().get(0).get(0).getFirstText());

        prefs.edit().putString(EncryptedStrings.encryptedString1, "{\"label\":\"cached\"}").commit();
        assertEquals("cached", manager(prefs, EncryptedStrings.encryptedString1).load().getLabel());

        // With the cache cleared and an asset that does not exist there is nothing to load, so
        // load gives null.
        prefs.edit().clear().commit();
        assertNull(manager(prefs, "no such asset").load());
    }

    /** The launcher opens; the app's first fetch, posted by its start, reads the settings URL set before. */
    private String launchAndShow(String placement) throws Exception {
        // Counted before launching, so that only a fetch made by this launch ends the wait.
        long reported = fetchesReported();
        AppStartTest.launch();
        LocalServer.until(() -> fetchesReported() > reported);
        return show(placement);
    }

    private static long fetchesReported() {
        // Each fetch logs a line starting "send: config_fetch ", so the number of those lines is
        // the number of fetches reported.
        return ShadowLog.getLogs().stream().filter(log -> log.msg != null && log.msg.startsWith("send: config_fetch ")).count();
    }

    private static String show(String placement) throws Exception {
        UnityPlayer.messages.clear();
        String session = UnityAdBridge.showAd(placement, "{}", null, null, "tag");
        // Ten seconds of main-looper time lets the show end in either the shown or the failed
        // message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        JSONObject shown = Sent.toUnity(FieldNames.jsonKey1, FieldNames.jsonKey5);
        JSONObject failed = Sent.toUnity(FieldNames.jsonKey1, FieldNames.jsonKey4);
        // Whichever message arrived, it must carry the session id that showAd returned.
        assertEquals(session, (shown != null ? shown : failed).getString(FieldNames.jsonKey14));
        if (shown != null) {
            // Closing the interstitial frees the screen for the next show.
            AdColonyInterstitial.onScreen().close();
            return "shown";
        }
        return "failed " + failed.getInt(FieldNames.jsonKey17);
    }

    @Test
    public void aServedRecordReplacesThePlacementsAndIsTheNextStartsConfig() throws Exception {
        JSONObject record = AdManagers.bundledConfig();
        JSONObject entries = record.getJSONObject("entries");
        // "served" is a copy of "rewarded" and "interstitial" is dropped, so a record that took
        // hold shows "served" and fails "interstitial".
        entries.put("served", entries.get("rewarded"));
        entries.remove("interstitial");
        server.bodies.put("/config", record.toString().getBytes("UTF-8"));
        ConfigManager.settingsUrl = server.url("/config");

        assertEquals("shown", launchAndShow("served"));
        // "interstitial" is absent from the served record, so its show fails with 100001.
        assertEquals("failed 100001", show("interstitial"));
        assertEquals("/config?app_key=key&app_id=app&sdk_version=237", server.hits.get(0));
        String cached = app.getSharedPreferences(EncryptedStrings.encryptedString141, Context.MODE_PRIVATE)
                .getString(EncryptedStrings.encryptedString1, null);
        assertEquals(record.toString(), cached);

        // The next start, with the server down, takes the cached record.
        ConfigManager.settingsUrl = SETTINGS_URL;
        app.restart();
        assertEquals("shown", launchAndShow("served"));
    }

    @Test
    public void aFailedFetchLeavesThePlacements() throws Exception {
        // The first fetch answers 404, and the next one, with the status queue empty, answers 200
        // with a truncated body; neither may change the bundled placements.
        server.fail("/config", 404);
        server.bodies.put("/config", "{\"entries\": ".getBytes("UTF-8"));
        ConfigManager.settingsUrl = server.url("/config");

        assertEquals("shown", launchAndShow("rewarded"));
        // The next fetch, an interval later, answers text that does not parse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // The second reported fetch, together with the second server hit, shows that the interval
        // fetch reached the server.
        LocalServer.until(() -> fetchesReported() == 2);
        assertEquals(2, server.hits.size());
        assertEquals("shown", show("rewarded"));
    }
}

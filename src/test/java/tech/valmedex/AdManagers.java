package tech.valmedex;

import android.content.Context;

import com.dalleria.merge.number.TestGameApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** Starts the ads anew for the ad tests: the app restarts, as a new process, with a config in the config cache. */
public class AdManagers {

    /** Writes the policy and a placement per unit into the config cache and restarts the app: {placement, source, type, third text, unit id}. */
    static void startAdManager(JSONObject policy, String[]... units) throws Exception {
        // One placement per unit, keyed by u[0].
        JSONObject entries = new JSONObject();
        for (String[] u : units) {
            // Each unit gets a 10 s timeout, with its retry, batch and slot fields at -1.
            JSONObject unit = new JSONObject().put(SyncSettings.ENABLED_FIELD.getName(), true)
                    .put(SyncSettings.FIRST_TEXT_FIELD.getName(), u[1])
                    .put(SyncSettings.SECOND_TEXT_FIELD.getName(), u[2])
                    .put(SyncSettings.THIRD_TEXT_FIELD.getName(), u[3])
                    .put(SyncSettings.FOURTH_TEXT_FIELD.getName(), u[4])
                    .put(SyncSettings.TIMEOUT_MILLIS_FIELD.getName(), 10000)
                    .put(SyncSettings.RETRY_COUNT_FIELD.getName(), -1)
                    .put(SyncSettings.BATCH_SIZE_FIELD.getName(), -1)
                    .put(SyncSettings.SLOT_INDEX_FIELD.getName(), -1);
            // Each placement holds one group with one unit. A unit with an empty id gets an expiry
            // of 0, any other unit 5000.
            entries.put(u[0], new JSONObject().put(AdConfig2.ENABLED_FIELD.getName(), true)
                    .put(AdConfig2.TIMEOUT_FIELD.getName(), 3000)
                    .put(AdConfig2.EXPIRY_FIELD.getName(), u[4].isEmpty() ? 0 : 5000)
                    .put(AdConfig2.RETRY_COUNT_FIELD.getName(), 100)
                    .put(AdConfig2.MAX_SIZE_FIELD.getName(), -1)
                    .put(AdConfig2.VERSION_FIELD.getName(), 1)
                    .put(AdConfig2.ITEMS_FIELD.getName(), new JSONArray().put(new JSONArray().put(unit))));
        }
        startFromCache(new JSONObject().put("policy", policy).put("entries", entries));
    }

    /** Writes the config into the config cache and restarts the app, whose start takes it. */
    static void startFromCache(JSONObject config) throws Exception {
        // The cast holds only when the test app is TestGameApplication, which supplies restart().
        TestGameApplication app = (TestGameApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the cache already holds the config when restart reads
        // it.
        app.getSharedPreferences(EncryptedStrings.encryptedString141, Context.MODE_PRIVATE).edit()
                .putString(EncryptedStrings.encryptedString1, config.toString()).commit();
        app.restart();
    }

    /** The ad config bundled in the app's assets. */
    static JSONObject bundledConfig() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(EncryptedStrings.encryptedString1);
        // With the "\\A" delimiter, next() returns the whole stream as one token.
        return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }
}

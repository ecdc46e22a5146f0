package tech.valmedex;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

/** Starts AdManager anew for the ad tests. */
public class AdManagers {

    /** Writes the policy and a placement per unit into the config cache and starts AdManager anew: {placement, source, type, third text, unit id}. */
    static void startAdManager(JSONObject policy, String[]... units) throws Exception {
        JSONObject entries = new JSONObject();
        for (String[] u : units) {
            JSONObject unit = new JSONObject().put(SyncSettings.ENABLED_FIELD.getName(), true)
                    .put(SyncSettings.FIRST_TEXT_FIELD.getName(), u[1])
                    .put(SyncSettings.SECOND_TEXT_FIELD.getName(), u[2])
                    .put(SyncSettings.THIRD_TEXT_FIELD.getName(), u[3])
                    .put(SyncSettings.FOURTH_TEXT_FIELD.getName(), u[4])
                    .put(SyncSettings.TIMEOUT_MILLIS_FIELD.getName(), 10000)
                    .put(SyncSettings.RETRY_COUNT_FIELD.getName(), -1)
                    .put(SyncSettings.BATCH_SIZE_FIELD.getName(), -1)
                    .put(SyncSettings.SLOT_INDEX_FIELD.getName(), -1);
            entries.put(u[0], new JSONObject().put(AdConfig2.ENABLED_FIELD.getName(), true)
                    .put(AdConfig2.TIMEOUT_FIELD.getName(), 3000)
                    .put(AdConfig2.EXPIRY_FIELD.getName(), u[4].isEmpty() ? 0 : 5000)
                    .put(AdConfig2.RETRY_COUNT_FIELD.getName(), 100)
                    .put(AdConfig2.MAX_SIZE_FIELD.getName(), -1)
                    .put(AdConfig2.VERSION_FIELD.getName(), 1)
                    .put(AdConfig2.ITEMS_FIELD.getName(), new JSONArray().put(new JSONArray().put(unit))));
        }
        startFromCache(new JSONObject().put("policy", policy).put("entries", entries),
                new AdManager.Config.Builder().setAppId("app").build());
    }

    /** Writes the config into the config cache and starts AdManager anew with it. */
    static void startFromCache(JSONObject config, AdManager.Config settings) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(EncryptedStrings.encryptedString141, Context.MODE_PRIVATE).edit()
                .putString(EncryptedStrings.encryptedString1, config.toString()).commit();
        reset();
        AdManager.getInstance(app).start(settings);
    }

    /** Forgets the AdManager, so the next getInstance makes a new one. */
    static void reset() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The ad config bundled in the app's assets. */
    static JSONObject bundledConfig() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(EncryptedStrings.encryptedString1);
        return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }
}

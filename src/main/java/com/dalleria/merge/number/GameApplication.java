package com.dalleria.merge.number;

import android.app.Application;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import tech.valmedex.IoUtils;
import tech.valmedex.UnityAdBridge;
import we.studio.embed.EmbedSDK;

/**
 * The app's start (manifest {@code android:name}): starts what the app itself starts, the embedded
 * analytics and then the ads, with the ad settings bundled in its assets.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics starts first. A missing asset or malformed JSON leaves the ads uninitialized
        // and logs a warning, and the app still starts.
        EmbedSDK.getInstance().init(this);
        try (InputStream in = getAssets().open("ad_settings.json")) {
            // The whole asset is read and decoded as UTF-8 before it is parsed.
            UnityAdBridge.init(this, new JSONObject(new String(IoUtils.readBytes(in), "UTF-8")));
        } catch (IOException | JSONException e) {
            Log.w("GameApplication", "no ad settings", e);
        }
    }
}

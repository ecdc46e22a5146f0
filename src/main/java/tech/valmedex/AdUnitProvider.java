package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.api.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * Ad units and the global config, from the ad-unit file bundled in the assets. Each request gets
 * a fresh AdUnit, so one loader's eCPM updates stay its own.
 */
public class AdUnitProvider {
    static final String ASSET_NAME = "taurusx_ad_units.json";
    private static final String TAG = "AdUnitProvider";
    private static final AdUnitProvider instance = new AdUnitProvider();

    private JSONObject config;

    public interface Callback {
        void onAdUnitLoaded(AdUnit adUnit);
    }

    public interface GlobalConfigListener {
        void onGlobalConfig(GlobalConfig globalConfig);
    }

    public static AdUnitProvider getInstance() {
        return instance;
    }

    /**
     * Each call re-reads the asset and replaces config. On a read or parse failure the previous
     * config stays.
     */
    public synchronized void prepare(Context context) {
        try (InputStream in = context.getAssets().open(ASSET_NAME)) {
            config = new JSONObject(new String(IoUtils.readBytes(in), "UTF-8"));
        } catch (Exception e) {
            LogUtil.e(TAG, "Can't read " + ASSET_NAME + ": " + e);
        }
    }

    /**
     * Reads the asset lazily on first use. While it cannot be read, every call tries again and
     * returns null.
     */
    private synchronized JSONObject getConfig(Context context) {
        if (config == null) {
            prepare(context);
        }
        return config;
    }

    public GlobalConfig getGlobalConfig(Context context) {
        JSONObject json = getConfig(context);
        // A missing app_id gives a GlobalConfig with "".
        return json != null ? new GlobalConfig(json.optString("app_id")) : null;
    }

    public void fetchGlobalConfig(Context context, GlobalConfigListener listener) {
        // Calls back at once on the caller's thread, with null when the file cannot be read.
        listener.onGlobalConfig(getGlobalConfig(context));
    }

    public void requestAdUnit(Context context, String adUnitId, Callback callback) {
        JSONObject json = getConfig(context);
        JSONArray units = json != null ? json.optJSONArray("ad_units") : null;
        for (int i = 0; units != null && i < units.length(); i++) {
            // The first unit with a matching id wins, and a new AdUnit is built on every request.
            if (units.optJSONObject(i).optString("id").equals(adUnitId)) {
                callback.onAdUnitLoaded(new AdUnit(units.optJSONObject(i)));
                return;
            }
        }
        // An unknown id, or no readable file, still calls back, with null.
        callback.onAdUnitLoaded(null);
    }
}

package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one config record. load() takes the copy cached in preferences, else the bundled asset.
 * From then on a timer fetches the record as JSON from the settings URL after the delay and then
 * every interval, off the main thread; a record that parses is cached and the listeners are told on
 * the main thread, where each fetch is also reported to the analytics listener.
 */
public class ConfigManager<T extends StructCodec> {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);
    /** Where the record is fetched from (a config server on this machine; none listens by default). */
    public static String settingsUrl = "http://localhost:8080/ad/config";

    public interface EventListener {
        void onEvent(String eventId, Map<String, Object> params);
    }

    public interface Listener {
        void onConfigUpdated();
    }

    private final Context context;
    private final Class<T> type;
    private final String appKey;
    private final String appId;
    private final String name;
    private final int sdkVersion;
    private final String sdkVersionName;
    private final SharedPreferences prefs;
    private final String assetName;
    private final EventListener analytics;
    private final long delayMs;
    private final long intervalMs;
    /**
     * Copy-on-write lets listeners be added from any thread while the main thread iterates over
     * them.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The timer and the delivery of fetched records both run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written on the main thread and in load(), read from any thread.
     */
    private volatile T config;
    /**
     * Guarded by load()'s lock; set once, so repeated load() calls never stack timers.
     */
    private boolean scheduled;

    private ConfigManager(Builder<T> builder) {
        // The application context, so the endless timer does not keep a passed Activity alive.
        this.context = builder.context.getApplicationContext();
        this.type = builder.type;
        this.appKey = builder.appKey;
        this.appId = builder.appId;
        this.name = builder.name;
        this.sdkVersion = builder.sdkVersion;
        this.sdkVersionName = builder.sdkVersionName;
        this.prefs = builder.prefs;
        this.assetName = builder.assetName;
        this.analytics = builder.analytics;
        this.delayMs = builder.delayMs;
        this.intervalMs = builder.intervalMs;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public T getConfig() {
        return config;
    }

    /** The cached or bundled record (null when neither parses); starts the refresh timer once. */
    public synchronized T load() {
        // The cache comes first: it holds the last fetched text that parsed. A cached text that no
        // longer parses falls back to the asset.
        T loaded = parse(prefs != null ? prefs.getString(name, null) : null);
        if (loaded == null) {
            loaded = parse(readAsset());
        }
        config = loaded;
        if (!scheduled) {
            scheduled = true;
            // A negative delay counts as 0.
            handler.postDelayed(refresh, Math.max(0, delayMs));
        }
        return loaded;
    }

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // refresh runs on the main thread, where Android forbids network I/O. Each tick starts
            // a new thread, so a fetch slower than the interval overlaps the next one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetch();
                }
            }).start();
            // Reschedules itself whatever the fetch brings, so the timer never stops once started.
            handler.postDelayed(this, intervalMs);
        }
    };

    private void fetch() {
        String text = null;
        try {
            Uri.Builder uri = Uri.parse(settingsUrl).buildUpon();
            if (appKey != null) {
                uri.appendQueryParameter("app_key", appKey);
            }
            if (appId != null) {
                uri.appendQueryParameter("app_id", appId);
            }
            // app_key and app_id are added only when set; sdk_version always is. For example:
            // settingsUrl + "?app_key=k&app_id=a&sdk_version=12".
            byte[] body = NetworkFetcher.download(uri.appendQueryParameter("sdk_version", String.valueOf(sdkVersion)).toString(), null);
            text = body != null ? new String(body, "UTF-8") : null;
        } catch (Exception e) {
            logger.warn("config fetch failed: " + e);
        }
        final T fetched = parse(text);
        // Only text that parses is cached, so a bad response never replaces a good cached copy.
        if (fetched != null && prefs != null) {
            prefs.edit().putString(name, text).apply();
        }
        // Posted so the record and the listeners switch on the main thread. Analytics are reported
        // for failed fetches too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (analytics != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", name);
                    params.put("version", sdkVersionName);
                    params.put("success", fetched != null);
                    analytics.onEvent("config_fetch", params);
                }
                // A failed fetch keeps the previous record.
                if (fetched != null) {
                    config = fetched;
                    for (Listener listener : listeners) {
                        listener.onConfigUpdated();
                    }
                }
            }
        });
    }

    private T parse(String text) {
        // Null and "" give null without logging.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Any exception, including JSON syntax errors and fromJson's IllegalArgumentException,
            // gives null.
            return ConfigCodec.fromJson(new JSONObject(text), type);
        } catch (Exception e) {
            logger.warn("config not parsed: " + e);
            return null;
        }
    }

    private String readAsset() {
        // Without an asset name there is no bundled fallback.
        if (TextUtils.isEmpty(assetName)) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(IoUtils.readBytes(in), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static class Builder<T extends StructCodec> {
        private final Context context;
        private final Class<T> type;
        private final String appKey;
        private final String appId;
        private final String name;
        private final int sdkVersion;
        private final String sdkVersionName;
        private SharedPreferences prefs;
        private String assetName;
        private EventListener analytics;
        private long delayMs;
        /**
         * Default of one hour. The delay defaults to 0, so the first fetch is posted at once.
         */
        private long intervalMs = 3600000L;

        public Builder(Context context, Class<T> type, String appKey, String appSecret, String appId, String name, int sdkVersion, String sdkVersionName) {
            this.context = context;
            this.type = type;
            this.appKey = appKey;
            this.appId = appId;
            this.name = name;
            this.sdkVersion = sdkVersion;
            this.sdkVersionName = sdkVersionName;
        }

        public Builder<T> withPreferences(SharedPreferences prefs) {
            this.prefs = prefs;
            return this;
        }

        public Builder<T> withAssetName(String assetName) {
            this.assetName = assetName;
            return this;
        }

        public Builder<T> withAnalytics(EventListener analytics) {
            this.analytics = analytics;
            return this;
        }

        public Builder<T> withDelay(long delayMs) {
            this.delayMs = delayMs;
            return this;
        }

        public Builder<T> withInterval(long intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        public ConfigManager<T> build() {
            return new ConfigManager<>(this);
        }
    }
}

package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Holds one config record. load() takes the copy cached in preferences, else the bundled asset.
 * There is no remote refresh: the listeners, analytics, delay and interval are accepted and not
 * used.
 */
public class ConfigManager<T extends StructCodec> {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    public interface EventListener {
        void onEvent(String eventId, Map<String, Object> params);
    }

    public interface Listener {
        void onConfigUpdated();
    }

    private final Context context;
    private final Class<T> type;
    private final String name;
    private final SharedPreferences prefs;
    private final String assetName;
    private volatile T config;

    private ConfigManager(Builder<T> builder) {
        this.context = builder.context.getApplicationContext();
        this.type = builder.type;
        this.name = builder.name;
        this.prefs = builder.prefs;
        this.assetName = builder.assetName;
    }

    public void addListener(Listener listener) {
    }

    public T getConfig() {
        return config;
    }

    /** The cached or bundled record (null when neither parses). */
    public synchronized T load() {
        T loaded = parse(prefs != null ? prefs.getString(name, null) : null);
        if (loaded == null) {
            loaded = parse(readAsset());
        }
        config = loaded;
        return loaded;
    }

    private T parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return ConfigCodec.fromJson(new JSONObject(text), type);
        } catch (Exception e) {
            logger.warn("config not parsed: " + e);
            return null;
        }
    }

    private String readAsset() {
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
        private final String name;
        private SharedPreferences prefs;
        private String assetName;

        public Builder(Context context, Class<T> type, String appKey, String appSecret, String appId, String name, int sdkVersion, String sdkVersionName) {
            this.context = context;
            this.type = type;
            this.name = name;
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
            return this;
        }

        public Builder<T> withDelay(long delayMs) {
            return this;
        }

        public Builder<T> withInterval(long intervalMs) {
            return this;
        }

        public ConfigManager<T> build() {
            return new ConfigManager<>(this);
        }
    }
}

package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import we.studio.embed.EmbedSDK;

/**
 * Sends the embedded analytics SDK's events: applies the black/white list and the event expiry, adds
 * the event properties, and hands the event to each enabled analytics back end that the app holds.
 */
public class EventSender {

    /** Event name to lifetime (in CacheConfig.daySeconds units), from CacheConfig.configUrl. */
    private static volatile JSONObject expiry;

    /**
     * Returns without sending when the event is null, refused by the black/white list, or expired.
     */
    public static void send(Context context, String event, Map<String, String> params) {
        if (event == null) {
            return;
        }
        if (!ListManager.allows(event) || isExpired(event)) {
            EmbedLog.logDebug("dropped: " + event);
            return;
        }
        // This is a new map, so the caller's params are added to it rather than to what
        // AltPrefs.getAll returns. A param replaces a stored property that has the same key.
        Map<String, String> values = new HashMap<>(AltPrefs.getAll());
        if (params != null) {
            values.putAll(params);
        }
        EmbedLog.logDebug("send: " + event + " " + values);
        // Falls back to the SDK's context. With neither context, nothing is sent, although the
        // send was already logged.
        Context ctx = context != null ? context : EmbedSDK.getInstance().getContext();
        if (ctx == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // Each back end is reached by class name through reflection, so an app without that
        // library only logs it as absent.
        if (CacheConfig.useLocalTime) {
            forward("com.google.firebase.analytics.FirebaseAnalytics", "getInstance", ctx,
                    "logEvent", new Class<?>[]{String.class, Bundle.class}, event, bundle);
        }
        if (CacheConfig.retryEnabled) {
            forward("com.facebook.appevents.AppEventsLogger", "newLogger", ctx,
                    "logEvent", new Class<?>[]{String.class, Bundle.class}, event, bundle);
        }
        if (CacheConfig.remoteEnabled) {
            forward("com.appsflyer.AppsFlyerLib", "getInstance", null,
                    "logEvent", new Class<?>[]{Context.class, String.class, Map.class}, ctx, event, new HashMap<>(values));
        }
        // MobclickAgent.onEvent is static, so no factory is given and the target stays null.
        if (CacheConfig.strictMode) {
            forward("com.umeng.analytics.MobclickAgent", null, null,
                    "onEvent", new Class<?>[]{Context.class, String.class, Map.class}, ctx, event, values);
        }
    }

    /** Calls the back end's method on the instance its factory gives (static when there is none). */
    private static void forward(String className, String factory, Context factoryArg, String method,
                                Class<?>[] types, Object... args) {
        try {
            Class<?> cls = Class.forName(className);
            Object target = null;
            if (factory != null) {
                target = factoryArg == null ? cls.getMethod(factory).invoke(null)
                        : cls.getMethod(factory, Context.class).invoke(null, factoryArg);
            }
            cls.getMethod(method, types).invoke(target, args);
        } catch (ClassNotFoundException e) {
            EmbedLog.logVerbose("absent: " + className);
        } catch (Exception | LinkageError e) {
            EmbedLog.logWarn(className + ": " + e);
        }
    }

    private static boolean isExpired(String event) {
        if (!CacheConfig.useFixedTimeout) {
            return false;
        }
        refreshExpiry();
        JSONObject config = expiry;
        // Before the first fetch finishes, and for events the config does not name, nothing
        // expires.
        if (config == null || !config.has(event)) {
            return false;
        }
        // Example: a value of 3 with daySeconds 86400 gives 259,200,000 ms. The event is dropped
        // once now minus remoteOffset reaches that.
        long lifetimeMs = config.optLong(event) * CacheConfig.daySeconds * 1000L;
        return System.currentTimeMillis() - CacheConfig.remoteOffset >= lifetimeMs;
    }

    /** Fetches the expiry config in the background when none was fetched for refreshIntervalSec. */
    private static void refreshExpiry() {
        final String url = CacheConfig.configUrl;
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(url) || now - CacheConfig.remoteInterval < CacheConfig.refreshIntervalSec * 1000L) {
            return;
        }
        // The time is stamped before the download starts, so sends within the interval start no
        // other download, even if this one fails.
        CacheConfig.remoteInterval = now;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = NetworkFetcher.download(url, null);
                    if (data != null) {
                        // Only a fully parsed config replaces the old one. A failed download or
                        // parse keeps the previous config.
                        expiry = new JSONObject(new String(data, "UTF-8"));
                    }
                } catch (Exception e) {
                    EmbedLog.logWarn("expiry config: " + e);
                }
            }
        }).start();
    }
}

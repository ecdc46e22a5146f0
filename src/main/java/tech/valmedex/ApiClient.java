package tech.valmedex;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the MRAID ad server. registerDevice is a blocking HTTP call: it registers the device
 * and the ad slot with the server and returns the session the server answers with (null when the
 * server refuses). Callers run it on {@link #executor}.
 */
public class ApiClient {
    /**
     * A single thread, so registrations run one at a time in the order they were queued.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The ad server's registration address (a setting). */
    public static String serverUrl = "http://localhost:8080/mraid/register";

    /**
     * Network and JSON errors are thrown to the caller; null comes only when the download gives no
     * body.
     */
    public static SessionInfo registerDevice(Context context, String adUnitId, String channel, String slotId,
                                             String slotKey, String a, String b, String c) throws Exception {
        // appendQueryParameter URL-encodes each value; the device is identified by its ANDROID_ID.
        String url = Uri.parse(serverUrl).buildUpon()
                .appendQueryParameter("ad_unit_id", adUnitId)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("slot_id", slotId)
                .appendQueryParameter("slot_key", slotKey)
                .appendQueryParameter("a", a)
                .appendQueryParameter("b", b)
                .appendQueryParameter("c", c)
                .appendQueryParameter("package", context.getPackageName())
                .appendQueryParameter("device_id",
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .build().toString();
        byte[] body = NetworkFetcher.download(url, DeviceInfo.getUserAgent(context));
        // The body is read as UTF-8 JSON.
        return body == null ? null : SessionInfo.fromJson(new JSONObject(new String(body, "UTF-8")));
    }
}

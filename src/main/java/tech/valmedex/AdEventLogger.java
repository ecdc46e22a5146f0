/*
 * Turns ad lifecycle calls into named events with parameter maps and hands each one to
 * AdManager.dispatchEvent through sendEvent. Keys take one of two shapes: buildKey puts
 * EVENT_GENERAL where the platform and type would go, and buildEventKey fills those slots from the
 * SyncSettings. Parameter maps come from buildStatusParams or buildEventParams, and methods such
 * as logAdShow add a count or time to them. All state is the static appContext, so init must run
 * before any other method. trackAdShow also stores the show time in shared preferences for native
 * and banner ads before it dispatches the event.
 */
package tech.valmedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static tech.valmedex.AdConstants.*;

/**
 * Ad event tracking logger.
 * All events are sent through AdManager.dispatchEvent(...)
 */
public class AdEventLogger {

    /**
     * Set only by init and read by sendEvent and saveShowStatus, so every event depends on init
     * having run first.
     */
    private static Context appContext;
    private static final Logger logger = LoggerFactory.getLogger(LOG_TAG);

    static void init(Context context) {
        // The application context is kept instead of the one passed in, so the static field never
        // holds on to an Activity.
        appContext = context.getApplicationContext();
    }

    // ------------------------------------------------------------------------
    // Low-level dispatch
    // ------------------------------------------------------------------------

    private static void sendEvent(String key, Map<String, Object> params) {
        // Every event passes through this one call; params may be null, and the key alone then
        // carries the event.
        AdManager.getInstance(appContext).dispatchEvent(key, params);
    }

    // ------------------------------------------------------------------------
    // Events without ad settings
    // ------------------------------------------------------------------------

    static void recordEvent(String name) {
        // The key has no platform or type part, so all placements that share a name and suffix map
        // to one event; no parameters are sent.
        sendEvent(buildKey(name, EVENT_REQUEST), null);
    }

    static void recordCountEvent(String name, int count, long time) {
        Map<String, Object> m = new HashMap<>();
        m.put(EVENT_KEY_COUNT, count);
        // A negative time means no time, so recordCountEvent("x", 3, -1) sends only the count
        // entry.
        if (time >= 0) m.put(EVENT_KEY_TIME, time);
        sendEvent(buildKey(name, EVENT_COUNT), m);
    }

    /**
     * buildStatusParams returns null for an empty name or null settings; the time is then left out
     * and the null map is sent as is.
     */
    static void recordAdEvent(String name, SyncSettings s, long time) {
        Map<String, Object> m = buildStatusParams(name, s);
        if (time >= 0 && m != null) m.put(EVENT_KEY_TIME, time);
        sendEvent(buildKey(name, EVENT_RESPONSE), m);
    }

    static void recordSecondaryEvent(String name) {
        sendEvent(buildKey(name, EVENT_FAILED), null);
    }

    static void recordIntEvent(String name, int amount) {
        Map<String, Object> m = new HashMap<>();
        m.put(EVENT_KEY_COUNT, amount);
        sendEvent(buildKey(name, EVENT_REWARD), m);
    }

    static void recordTapEvent(String name) {
        sendEvent(buildKey(name, EVENT_SHOWN), null);
    }

    static void recordLoadEvent(String name) {
        sendEvent(buildKey(name, EVENT_LOADED), null);
    }

    static void recordCloseEvent(String name) {
        sendEvent(buildKey(name, EVENT_CLOSED), null);
    }

    static void recordImpressionEvent(String name) {
        sendEvent(buildKey(name, EVENT_IMPRESSION), null);
    }

    static void recordPlayEvent(String name) {
        sendEvent(buildKey(name, EVENT_PLAYED), null);
    }

    static void recordBufferEvent(String name) {
        sendEvent(buildKey(name, EVENT_BUFFERED), null);
    }

    /**
     * Code and message are passed as null, so the request map never has an error entry.
     */
    public static void logAdRequest(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex
    ) {
        sendEvent(
                buildEventKey(placeName, s, EVENT_REQUEST),
                buildEventParams(placeName, s, network, order, subIndex, null, null)
        );
    }

    public static void logAdShow(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            long timestamp
    ) {
        // Same null map as buildEventParams returns for an empty placeName or null settings; then
        // the timestamp is left out.
        Map<String, Object> m = buildEventParams(placeName, s, network, order, subIndex, null, null);
        if (timestamp >= 0 && m != null) {
            m.put(EVENT_KEY_TIME, timestamp);
        }
        sendEvent(buildEventKey(placeName, s, EVENT_RESPONSE), m);
    }

    public static void logAdShowCount(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            int count,
            long timestamp
    ) {
        // The count put needs a non-null map, so an empty placeName or null settings leaves out
        // the count and the timestamp.
        Map<String, Object> m = buildEventParams(placeName, s, network, order, subIndex, null, null);
        if (m != null) m.put(EVENT_KEY_COUNT, count);
        if (timestamp >= 0 && m != null) {
            m.put(EVENT_KEY_TIME, timestamp);
        }
        sendEvent(buildEventKey(placeName, s, EVENT_COUNT), m);
    }

    public static void logAdFailure(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message
    ) {
        // The message becomes the error entry only when it is not empty; a null or empty message
        // sends the map without it.
        sendEvent(
                buildEventKey(placeName, s, EVENT_FAILED),
                buildEventParams(placeName, s, network, order, subIndex, code, message)
        );
    }

    public static void logAdReward(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message,
            int value
    ) {
        Map<String, Object> m = buildEventParams(placeName, s, network, order, subIndex, code, message);
        // The reward value goes under the count key; when the map is null the value is dropped and
        // only the key is sent.
        if (m != null) m.put(EVENT_KEY_COUNT, value);
        sendEvent(buildEventKey(placeName, s, EVENT_REWARD), m);
    }

    // ------------------------------------------------------------------------
    // Ad UI behavior tracking
    // ------------------------------------------------------------------------

    /**
     * 记录广告展示状态（内部使用）
     */
    private static void saveShowStatus(String placementName, SyncSettings s) {
        // With no settings there is no ad type to check, so nothing is stored.
        if (s == null)
            return;

        // 仅对 Native / Banner 记录展示时间
        if (!AD_TYPE_NATIVE.equals(s.getSecondText()) && !AD_TYPE_BANNER.equals(s.getSecondText()))
            return;
        // One timestamp goes to six keys: by type, by platform and type, and by placement and
        // type, then each again with AD_TYPE_ALL. A banner on platform P at placement "home" thus
        // writes banner, P/banner and home/banner, plus the three ALL variants, so a lookup along
        // any of these finds the same time.
        long now = System.currentTimeMillis();
        // Entries go to the private SYNC_ADMOB_PREFERENCES file; nothing is written until apply
        // below.
        SharedPreferences.Editor editor = appContext.getSharedPreferences(SYNC_ADMOB_PREFERENCES, Context.MODE_PRIVATE).edit();
        String adType;
        String platform;

        if (AD_TYPE_NATIVE.equals(s.getSecondText()) || AD_TYPE_BANNER.equals(s.getSecondText())) {
            adType = s.getSecondText();
            platform = s.getFirstText();
        } else {
            return;
        }

        // native 和 banner 都需要记录 KEY_*_AD_TYPE, KEY_*_AD_EVENT, KEY_*_PLACEMENT
        // 同时也记录对应的 AD_TYPE_ALL 版本
        String keyAdType = String.format(KEY_ADMOB_AD_TYPE, adType);
        String keyAdEvent = String.format(KEY_ADMOB_AD_EVENT, platform, adType);
        String keyPlacement = String.format(KEY_ADMOB_PLACEMENT, placementName, adType);
        String keyAdTypeAll = String.format(KEY_ADMOB_AD_TYPE, AD_TYPE_ALL);
        String keyAdEventAll = String.format(KEY_ADMOB_AD_EVENT, platform, AD_TYPE_ALL);
        String keyPlacementAll = String.format(KEY_ADMOB_PLACEMENT, placementName, AD_TYPE_ALL);
        editor.putLong(keyAdType, now);
        editor.putLong(keyAdEvent, now);
        editor.putLong(keyPlacement, now);
        editor.putLong(keyAdTypeAll, now);
        editor.putLong(keyAdEventAll, now);
        editor.putLong(keyPlacementAll, now);
        // The debug line lists all six keys with the formatted time, so you can check which
        // entries a show touched.
        logger.debug("saveShowStatus current:" + TimeFormatter.format(now) + " to:[" + keyAdType + ", " + keyAdEvent + ", " + keyPlacement + ", " + keyAdTypeAll + ", " + keyAdEventAll + ", " + keyPlacementAll + "]");

        // apply commits all six puts as one batch and returns without waiting for the disk write.
        editor.apply();
    }

    public static void trackAdShow(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message
    ) {
        //ad show
        saveShowStatus(placeName, s);
        // The show time is stored before dispatch; saveShowStatus ignores types other than native
        // and banner, so for those this only sends the event.
        sendEvent(buildEventKey(placeName, s, EVENT_SHOWN), buildEventParams(placeName, s, network, order, subIndex, code, message));
    }

    public static void trackAdClick(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message
    ) {
        //ad click
        sendEvent(
                buildEventKey(placeName, s, EVENT_LOADED),
                buildEventParams(placeName, s, network, order, subIndex, code, message)
        );
    }

    public static void trackAdLoad(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message
    ) {
        //ad load
        sendEvent(
                buildEventKey(placeName, s, EVENT_IMPRESSION),
                buildEventParams(placeName, s, network, order, subIndex, code, message)
        );
    }

    public static void trackAdClose(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message
    ) {
        //ad close
        sendEvent(
                buildEventKey(placeName, s, EVENT_CLOSED),
                buildEventParams(placeName, s, network, order, subIndex, code, message)
        );
    }

    public static void trackAdImpression(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message
    ) {
        //ad impression
        sendEvent(
                buildEventKey(placeName, s, EVENT_PLAYED),
                buildEventParams(placeName, s, network, order, subIndex, code, message)
        );
    }

    public static void trackAdPlay(
            String placeName,
            SyncSettings s,
            String network,
            int order,
            int subIndex,
            String code,
            String message
    ) {
        //ad play
        sendEvent(
                buildEventKey(placeName, s, EVENT_BUFFERED),
                buildEventParams(placeName, s, network, order, subIndex, code, message)
        );
    }

    private static String buildEventKey(
            String name,
            SyncSettings s,
            String suffix
    ) {
        // The settings must not be null, because both of its texts are read here and the arguments
        // of each sendEvent call are evaluated key first. For name "home", platform P and type T
        // the key is EVENT_TAG_home_, then the normalized P and T, each followed by an underscore,
        // then the suffix.
        return EVENT_TAG + "_" + name + "_" + AdUtils.normalize(s.getFirstText()) + "_" + AdUtils.normalize(s.getSecondText()) + "_" + suffix;
    }

    private static String buildKey(String name, String suffix) {
        // For name "splash" the key is EVENT_TAG_splash_EVENT_GENERAL_suffix, so it carries no
        // settings.
        return EVENT_TAG + "_" + name + "_" + EVENT_GENERAL + "_" + suffix;
    }

    private static Map<String, Object> buildStatusParams(String name, SyncSettings s) {
        // The map holds four entries: placement name, platform, type and channel, all taken from
        // the first three texts of the settings.
        if (TextUtils.isEmpty(name) || s == null) return null;
        Map<String, Object> p = new HashMap<>();
        p.put(EVENT_KEY_PLACEMENT_NAME, name);
        p.put(EVENT_KEY_AD_PLATFORM, s.getFirstText());
        p.put(EVENT_KEY_AD_TYPE, s.getSecondText());
        p.put(EVENT_KEY_ADCHANNEL, s.getThirdText());
        return p;
    }

    private static Map<String, Object> buildEventParams(
            String name,
            SyncSettings s,
            String id,
            int instanceOrder,
            int subInstanceId,
            String code,
            String msg
    ) {
        // Returns null on the same inputs as buildStatusParams; callers that add entries check for
        // null first.
        if (TextUtils.isEmpty(name) || s == null) return null;
        Map<String, Object> p = new HashMap<>();
        p.put(EVENT_KEY_PLACEMENT_NAME, name);
        if (!TextUtils.isEmpty(msg)) p.put(EVENT_KEY_ERROR, msg);
        p.put(EVENT_KEY_AD_PLATFORM, s.getFirstText());
        p.put(EVENT_KEY_AD_TYPE, s.getSecondText());
        p.put(EVENT_KEY_ADCHANNEL, s.getThirdText());
        p.put(EVENT_KEY_NETWORK_ID, id);
        p.put(EVENT_KEY_INSTANCE_ORDER, instanceOrder);
        p.put(EVENT_KEY_INSTANCE_SUB_ID, subInstanceId);
        // The group id comes from the settings' thirteenth text; together with the network id,
        // order and sub id, it separates instances within one placement.
        p.put(EVENT_KEY_GROUP_ID, s.getThirteenthText());
        return p;
    }
}

package tech.valmedex;

/**
 * Ad-type names of a unit (SyncSettings' second text) and the event names of AdEventLogger.
 * The ad-kind interfaces are permuted (BannerAd holds interstitials, ...), so each AD_TYPE
 * holds the kind that its like-named factory method really creates.
 */
public final class AdConstants {
    private AdConstants() {
    }

    /**
     * The names and values are crossed on purpose. Each value is the kind its like-named factory
     * method really creates, so keep them matched to the factories, not to the names.
     */
    public static final String AD_TYPE_INTERSTITIAL = "banner";
    public static final String AD_TYPE_BANNER = "interstitial";
    public static final String AD_TYPE_NATIVE = "rewarded";
    public static final String AD_TYPE_SPLASH = "native";
    public static final String AD_TYPE_REWARD = "splash";
    public static final String AD_TYPE_ALL = "all";

    public static final String LOG_TAG = EncryptedStrings.LOGGER_NAME;
    public static final String SYNC_ADMOB_PREFERENCES = "ad_show_status";
    /**
     * String.format patterns for keys in the SYNC_ADMOB_PREFERENCES store. They are filled with
     * the ad type and, in the two-placeholder keys, one more value.
     */
    public static final String KEY_ADMOB_AD_TYPE = "last_shown_%s";
    public static final String KEY_ADMOB_AD_EVENT = "last_shown_%s_%s";
    public static final String KEY_ADMOB_PLACEMENT = "last_shown_placement_%s_%s";

    public static final String EVENT_TAG = "ad";
    public static final String EVENT_GENERAL = "general";
    public static final String EVENT_REQUEST = "request";
    public static final String EVENT_RESPONSE = "response";
    public static final String EVENT_COUNT = "count";
    public static final String EVENT_FAILED = "failed";
    public static final String EVENT_REWARD = "reward";
    public static final String EVENT_SHOWN = "shown";
    public static final String EVENT_LOADED = "loaded";
    public static final String EVENT_CLOSED = "closed";
    public static final String EVENT_IMPRESSION = "impression";
    public static final String EVENT_PLAYED = "played";
    public static final String EVENT_BUFFERED = "buffered";

    /**
     * These are keys of an event's parameters, not event names; EVENT_KEY_COUNT shares its text
     * with EVENT_COUNT.
     */
    public static final String EVENT_KEY_COUNT = "count";
    public static final String EVENT_KEY_TIME = "time";
    public static final String EVENT_KEY_PLACEMENT_NAME = "placement_name";
    public static final String EVENT_KEY_AD_PLATFORM = "ad_platform";
    public static final String EVENT_KEY_AD_TYPE = "ad_type";
    public static final String EVENT_KEY_ADCHANNEL = "ad_channel";
    public static final String EVENT_KEY_ERROR = "error";
    public static final String EVENT_KEY_NETWORK_ID = "network_id";
    public static final String EVENT_KEY_INSTANCE_ORDER = "instance_order";
    public static final String EVENT_KEY_INSTANCE_SUB_ID = "instance_sub_id";
    public static final String EVENT_KEY_GROUP_ID = "group_id";
}

package tech.valmedex;

/**
 * Plain constants of the device-info, crypto, stream and logging helpers.
 */
public final class StringConstants {
    // DeviceInfo
    public static final String TELEPHONY_SERVICE = "phone";
    public static final String DEVICE_ID_METHOD = "getDeviceId";
    public static final String DEVICE_LEVEL_FILE = "device_level.txt";
    public static final String INSTALLER_OVERRIDE_KEY = "installer";
    public static final String AD_ID_OVERRIDE_KEY = "adid";
    public static final String CHECKED_SETTING_KEY = "enabled_accessibility_services";
    public static final String FLAG_SETTING_KEY = "mock_location";
    public static final String PACKAGE_LIST_SETTING_KEY = "mock_location_apps";
    public static final String PROVIDER_URI = "content://device.identifier/id";
    public static final String PROVIDER_ID_COLUMN = "id";
    public static final String PROVIDER_STATUS_COLUMN = "status";
    public static final String PROVIDER_CODE_COLUMN = "code";
    public static final String TAG_MARKER = "test-keys";
    public static final String PATH_ENV = "PATH";
    public static final String BINARY_NAME = "su";
    public static final String MARKER_FILE_PATH = "/system/app/Superuser.apk";
    /**
     * A colon-separated list of paths, in the same form as PATH.
     */
    public static final String MARKER_PATHS = "/sbin/su:/system/bin/su:/system/xbin/su:/data/local/xbin/su:/data/local/bin/su";
    public static final String EXTERNAL_CONFIG_FILE = "device_config.json";
    public static final String EXTERNAL_CONFIG_CHARSET = "utf-8";
    /**
     * The three %s are filled in order: the Android version, the model, then the build id.
     */
    public static final String USER_AGENT_FORMAT = "Mozilla/5.0 (Linux; Android %s; %s Build/%s) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36";

    // AesCrypto
    public static final String KEY_ALGORITHM = "AES";
    /**
     * CBC mode needs a 16-byte IV, one AES block, for each encryption.
     */
    public static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // StreamUtils, JsonEncoder
    public static final String CLOSE_METHOD_NAME = "close";
    public static final String CHARSET = "UTF-8";

    // LoggerFactory2: debug flag files on external storage are bm + name + bn; bo is the tag prefix, bp the fallback tag
    public static final String bm = "debug_";
    /**
     * For example, the name "net" gives the flag file debug_net.flag.
     */
    public static final String bn = ".flag";
    public static final String bo = "valmedex.all";
    public static final String bp = "valmedex";

    private StringConstants() {}
}

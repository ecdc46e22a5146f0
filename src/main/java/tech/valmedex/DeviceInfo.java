/*
 * Reads device, app, network and advertising identifiers for the running Android app. Each getter
 * wraps platform calls so that a failure gives "", null, -1, 0 or false instead of throwing.
 * Advertising IDs, content-provider values, the emulator result and the WebView user agent are
 * cached in static fields. getUserAgent loads the agent on the main thread while a background
 * caller waits on a shared lock. The installer and advertising-ID getters can be overridden by a
 * JSON file on external storage. The oaid, aaid and vaid fields are filled by the listener given
 * to initMdidSdk, so their getters return null until that callback has run.
 */
package tech.valmedex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Used only for the debug messages written by initMdidSdk.
     */
    static final Logger2 logger = LoggerFactory2.getLogger(DeviceInfo.class.getSimpleName());

    /**
     * A path relative to the external storage root; getDeviceLevel reads an integer override from
     * it.
     */
    public static final String fileName = StringConstants.DEVICE_LEVEL_FILE;

    /**
     * 直接返回，没有缓存
     */
    public static String getImei(Context context) {
        try {
            // The first attempt calls the no-argument method named by DEVICE_ID_METHOD through
            // reflection. If that throws, the catch calls getDeviceId directly. A null ID becomes
            // "", and a second failure also ends in "".
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringConstants.TELEPHONY_SERVICE);
            String imei = (String) telephonyManager.getClass()
                    .getMethod(StringConstants.DEVICE_ID_METHOD).invoke(telephonyManager);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            try {
                String deviceId = ((TelephonyManager) context.getSystemService(StringConstants.TELEPHONY_SERVICE)).getDeviceId();
                return deviceId == null ? "" : deviceId;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 取卡槽1的设备ID
     */
    public static String getSlotImei(Context context) {
        // Below API 23 the result is null rather than "", so a null result means the slot lookup
        // was never tried.
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringConstants.TELEPHONY_SERVICE);
            // Slot index 1 goes to the int overload. If reflection fails, the catch calls
            // getDeviceId(1) directly.
            String imei = (String) telephonyManager.getClass()
                    .getMethod(StringConstants.DEVICE_ID_METHOD, int.class).invoke(telephonyManager, 1);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            try {
                String deviceId = ((TelephonyManager) context.getSystemService(StringConstants.TELEPHONY_SERVICE)).getDeviceId(1);
                return deviceId == null ? "" : deviceId;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "";
    }

    public static String getSubscriberId2(Context context) {
        try {
            String subscriberId = ((TelephonyManager) context
                    .getSystemService(StringConstants.TELEPHONY_SERVICE)).getSubscriberId();
            return subscriberId == null ? "" : subscriberId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSimOperator2(Context context) {
        try {
            String simOperator = ((TelephonyManager) context
                    .getSystemService(StringConstants.TELEPHONY_SERVICE)).getSimOperator();
            return simOperator == null ? "" : simOperator;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        try {
            // Settings.Secure.getString returns null when the value is absent; only an exception
            // turns into "".
            return Settings.Secure.getString(context.getContentResolver(),
                    "android_id");
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getMacAddress2(Context context) {
        try {
            // The MAC comes from the current Wi-Fi connection info, and a null result becomes "".
            String macAddress = ((WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();
            return macAddress == null ? "" : macAddress;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isMainThread() {
        // getUserAgent uses this to decide whether it can load the user agent inline or must post
        // the load to the main thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // versionName can itself be null; only an exception gives "".
            return packageInfo.versionName;
        } catch (Exception ignored) {
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Only NameNotFoundException is caught here, so it gives -1 and any other exception
            // propagates.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static int getVersionCodeOf(Context context, String pkgName) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(pkgName, 0);
            // A result of -1 means the named package is not installed.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static long getFirstInstallTime(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // A result of 0 from this method or from getLastUpdateTime means the lookup failed.
            return packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getLastUpdateTime(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @SuppressLint("NewApi")
    public static void getScreenSize(Context context, Point point) {
        // The result is written into the caller's Point. Below API 14 it uses resource display
        // metrics; otherwise it uses the default display's getSize.
        context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < 14) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            point.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getSize(point);
        }
    }

    public static String getInstallerPackageName2(Context context) {
        try {
            // A non-empty override value from the external JSON file is returned before the
            // package manager is asked. A missing file gives a null config, and optString then
            // returns null.
            JSONObject externalConfig = readExternalConfig();
            String installer = JsonUtils.optString(externalConfig, StringConstants.INSTALLER_OVERRIDE_KEY);
            if (!ByteUtils.isEmpty(installer)) {
                return installer;
            }
            PackageManager packageManager = context.getPackageManager();
            installer = packageManager.getInstallerPackageName(context.getPackageName());
            // Returns the platform's answer unchanged, which is null when no installer is
            // recorded.
            return installer == null ? null : installer;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isApi18OrLater() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean settingContains(Context context, String settingKey) {
        try {
            // Always reads the one setting named by CHECKED_SETTING_KEY, whatever settingKey is,
            // and tests it for a substring match. A missing setting is null, so the
            // NullPointerException is caught and the result is false.
            String setting = Settings.Secure.getString(
                    context.getContentResolver(), StringConstants.CHECKED_SETTING_KEY);
            return setting.contains(settingKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMockLocationAllowed(Context context, String pkgName) {
        // 读取开关设置
        int allowMockLocation = 0;
        try {
            // getInt without a default throws when the setting is absent; the catch keeps 0, so
            // the package list below is skipped.
            allowMockLocation = Settings.Secure.getInt(context
                    .getApplicationContext().getContentResolver(),
                    StringConstants.FLAG_SETTING_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (allowMockLocation == 1) {
            // 开关打开时，检查设置列表是否包含pkgName
            try {
                String setting = Settings.Secure.getString(context
                                .getApplicationContext().getContentResolver(),
                        StringConstants.PACKAGE_LIST_SETTING_KEY);
                // The match is a substring test on the stored list, so any pkgName that appears
                // inside a longer entry also counts.
                return setting != null && setting.contains(pkgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static int getDeviceLevel(Context context) {
        String deviceLevelFile = fileName;

        try {
            File file = new File(Environment.getExternalStorageDirectory(), deviceLevelFile);
            if (file.exists()) {
                // A file holding a number takes priority. Unparsable content throws, is caught,
                // and falls through to the hash below.
                return Integer.parseInt(ByteUtils.readFileToString(file, "utf-8").trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null Android ID turns into the text "null" in this string, so the hash still gets
            // computed.
            String str = Build.SERIAL + "_" + getAndroidId(context);
            byte[] input = str.getBytes("utf-8");
            // Takes the first four hex digits of the MD5 as 0..65535 and scales them to 0..99. For
            // example "8000" = 32768, and 32768*100/65536 = 50; "FFFF" gives 6553500/65536 = 99.
            // The same serial and ID always give the same level.
            return Integer.parseInt(Md5Utils.hexDigest(input).substring(0, 4), 16) * 100 / 65536;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean anyFileExists(String[] paths) {
        try {
            // Returns at the first path that exists. A null array throws inside the try, and the
            // result is false.
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDensityBucket(Context ctx) {
        try {
            float density = ctx.getResources().getDisplayMetrics().density;
            // Uses exact float matches, so densities such as 2.625 or 4.0 fall through to the
            // "density:" form.
            if (density == 0.75f) {
                return "ldpi";
            } else if (density == 1.0f) {
                return "mdpi";
            } else if (density == 1.5f) {
                return "hdpi";
            } else if (density == 2.0f) {
                return "xhdpi";
            } else if (density == 3.0f) {
                return "xxhdpi";
            } else {
                return "density:" + density;
            }
        } catch (Exception ignored) {
        }
        return "unknown";
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            // A device with no active network gives false; a connecting network already counts as
            // connected.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true; // 获取失败默认为true
    }

    public static String getNetworkOperatorName2(Context context) {
        try {
            return ((TelephonyManager) context
                    .getSystemService(StringConstants.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getNetworkType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            // Returns -1 when there is no active network or the lookup fails; otherwise it returns
            // the ConnectivityManager type constant.
            return activeNetworkInfo == null ? -1 : activeNetworkInfo.getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Caches the advertising ID across calls. A null or empty value is looked up again next time.
     */
    private static volatile String advertisingId;
    private static volatile String huaweiAdvertisingId;


    public static String getAdvertisingId(Context context) {
        try {
            JSONObject externalConfig = readExternalConfig();
            // A non-empty override from the external JSON file wins and is not stored in the
            // cache.
            String adid = JsonUtils.optString(externalConfig, StringConstants.AD_ID_OVERRIDE_KEY);
            if (!ByteUtils.isEmpty(adid)) {
                return adid;
            }

            if (advertisingId == null || advertisingId.isEmpty()) {
                // AdvertisingIdClient blocks and throws if called on the main thread. That, a
                // missing Play services library or any other Throwable sends control to the
                // fallback below.
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            }
            return advertisingId;
        } catch (Throwable e) {
            // The fallback value replaces the cache. If it is null or empty, the next call tries
            // Play services again.
            advertisingId = Analytics.getFallbackAdvertisingId(context);
            return advertisingId;
        }
    }

    public static String getHuaweiAdvertisingId(Context context) {
        try {
            // Any non-null value counts as cached, including the "" stored on failure, so a failed
            // lookup is never retried.
            if (huaweiAdvertisingId != null) {
                return huaweiAdvertisingId;
            }
            huaweiAdvertisingId = com.huawei.hms.ads.identifier.AdvertisingIdClient
                    .getAdvertisingIdInfo(context).getId();
        } catch (Throwable e) {
            huaweiAdvertisingId = "";
        }
        return huaweiAdvertisingId;
    }

    /**
     * These three fields are set only by the listener in initMdidSdk. They stay null until
     * OnSupport runs or when it receives a null idSupplier.
     */
    private static String oaid = null;
    private static String aaid = null;
    private static String vaid = null;
    public static void initMdidSdk(Context context) {
        try {
            // Touching the class literal makes the runtime resolve the class. If the library is
            // absent, the NoClassDefFoundError is caught and the method returns quietly.
            Class<?> cli = MdidSdkHelper.class;
            cli.getSimpleName();
        } catch (Throwable e) {
            // 没有该sdk时直接返回，不需要抛出
            return;
        }
        try {
            // The returned code is only logged; the IDs themselves arrive through OnSupport.
            int result = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    try {
                        logger.debug("MdidSdkHelper.OnSupport isSupport:" + isSupport
                                + " idSupplier:" + idSupplier
                                + " oaid:" + (idSupplier == null ? null : idSupplier.getOAID())
                                + " aaid:" + (idSupplier == null ? null : idSupplier.getAAID())
                                + " vaid:" + (idSupplier == null ? null : idSupplier.getVAID()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        // Each ID is read in its own try, so one failing getter does not keep the
                        // others from being stored.
                        oaid = idSupplier == null ? null : idSupplier.getOAID();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        aaid = idSupplier == null ? null : idSupplier.getAAID();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        vaid = idSupplier == null ? null : idSupplier.getVAID();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            logger.debug("MdidSdkHelper.InitSdk result:" + result);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static String getOaid() {
        return oaid;
    }

    public static String getAaid() {
        return aaid;
    }

    public static String getVaid() {
        return vaid;
    }


    private static volatile String providerId;
    private static volatile Integer providerCode;
    private static volatile String providerStatus;

    public static String getProviderId(Context context) {
        try {
            // Only a non-empty ID counts as cached. Because loadProviderInfo fills all three
            // fields from one row, calling getProviderCode afterwards reuses that query.
            if (providerId != null && !providerId.isEmpty()) {
                return providerId;
            }
            loadProviderInfo(context);
            return providerId;
        } catch (Throwable e) {
        }
        return null;
    }

    public static Integer getProviderCode(Context context) {
        try {
            if (providerCode != null) {
                return providerCode;
            }
            loadProviderInfo(context);
            return providerCode;
        } catch (Throwable e) {
        }
        return null;
    }

    private static void loadProviderInfo(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.parse(StringConstants.PROVIDER_URI), null, null, null, null);
            // A null cursor or an empty result leaves every cached field unchanged, so the getters
            // return what they held before, null at first.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // Only the first row is read, and the three columns are looked up by name.
            providerId = cursor.getString(cursor
                    .getColumnIndex(StringConstants.PROVIDER_ID_COLUMN));
            providerStatus = cursor.getString(cursor
                    .getColumnIndex(StringConstants.PROVIDER_STATUS_COLUMN));
            providerCode = cursor.getInt(cursor
                    .getColumnIndex(StringConstants.PROVIDER_CODE_COLUMN));
        } finally {
            // The finally block closes the cursor on every path, including the early return and a
            // thrown exception.
            StreamUtils.closeQuietly(cursor);
        }
    }

    /**
     * This is not synchronized, so concurrent first calls may each run detectEmulator before the
     * result is stored.
     */
    private static Boolean emulatorResult;

    public static boolean isEmulator() {
        if (emulatorResult != null) {
            return emulatorResult;
        }
        emulatorResult = detectEmulator();
        return emulatorResult;
    }

    public static boolean detectEmulator() {
        // The checks run in order and stop at the first hit: the build tags marker, the named
        // binary in any PATH directory, a single marker file, then a colon-separated list of
        // paths.
        String brand = Build.TAGS;
        if (brand != null && brand.contains(StringConstants.TAG_MARKER)) {
            return true;
        }

        String paths = System.getenv(StringConstants.PATH_ENV);
        if (paths != null) {
            // Each PATH entry is joined with BINARY_NAME, and only an existing regular file
            // counts.
            String[] paths1 = paths.split(":");
            for (String p : paths1) {
                File f = new File(
                        p + File.separator + StringConstants.BINARY_NAME);
                if (f.exists() && f.isFile()) {
                    return true;
                }
            }
        }
        if (new File(StringConstants.MARKER_FILE_PATH).exists()) {
            return true;
        }
        String[] otherPaths = StringConstants.MARKER_PATHS.split(":");
        if (anyFileExists(otherPaths)) {
            return true;
        }
        return false;
    }

    public static JSONObject readExternalConfig() {
        try {
            // Returns null when the file is missing, cannot be read, or is not valid JSON, so
            // callers treat null as "no override".
            File file = new File(Environment.getExternalStorageDirectory(), StringConstants.EXTERNAL_CONFIG_FILE);
            if (!file.exists()) {
                return null;
            }
            return new JSONObject(ByteUtils.readFileToString(file, StringConstants.EXTERNAL_CONFIG_CHARSET));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSupported() {
        return true;
    }

    private static final Object lock = new Object();
    private static volatile String userAgent;

    private static String loadUserAgent(Context context) {
        // The lock makes the load happen once and lets loadUserAgent wake threads blocked in
        // getUserAgent.
        synchronized (lock) {
            if (userAgent == null) {
                try {
                    if (Build.VERSION.SDK_INT < 17) {
                        // Below API 17 a WebView is built to read its settings, which requires the
                        // main thread.
                        userAgent = new WebView(context).getSettings()
                                .getUserAgentString();
                    } else {
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If loading fails, the agent is built from USER_AGENT_FORMAT with the
                    // release, model and build ID, so the field is never left null after a load.
                    userAgent = String.format(StringConstants.USER_AGENT_FORMAT,
                            Build.VERSION.RELEASE, Build.MODEL, Build.ID);
                }
            }
            // This wakes every background caller waiting in getUserAgent. It runs even when the
            // agent was already cached, so a waiter can never miss the notification.
            lock.notifyAll();
            return userAgent;
        }
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String getUserAgent(final Context context) throws RuntimeException {
        // The volatile read lets callers skip the lock once the agent is known.
        if (userAgent != null) {
            return userAgent;
        }

        if (isMainThread()) {
            return loadUserAgent(context);
        }

        synchronized (lock) {
            if (userAgent != null) {
                return userAgent;
            }

            // The post happens while this thread holds the lock. The runnable then blocks in
            // loadUserAgent until wait releases the lock, so notifyAll cannot fire before this
            // thread is waiting.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadUserAgent(context);
                }
            });

            try {
                lock.wait();
            } catch (InterruptedException e) {
                // An interrupt during the wait is rethrown unchecked, and the user agent may still
                // be unset at that point.
                throw new RuntimeException(e);
            }

            return userAgent;
        }
    }
}

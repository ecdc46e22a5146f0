package tech.jg;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * What the stat records read about the app, the device and the network. init keeps the app's
 * context and key, reads the network and registers the receiver that follows its changes.
 */
public final class RuntimeInfo {
    private static volatile Context context;
    private static volatile String appKey;
    private static volatile NetworkStatus networkStatus = NetworkStatus.NONE;

    private RuntimeInfo() {
    }

    public static void init(Context appContext, String key) {
        // The application context is kept so the static field holds no activity.
        context = appContext.getApplicationContext();
        appKey = key;
        // The status is read here so it is set without waiting for a broadcast.
        // refreshNetworkStatus needs init to have run first, since it reads context.
        refreshNetworkStatus();
        context.registerReceiver(new NetworkStatusReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Reads the active network again; NetworkChangeTask calls it after each connectivity broadcast. */
    @SuppressWarnings("deprecation")
    static void refreshNetworkStatus() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager, no active network, or a network that is not connected all give NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        NetworkStatus status = NetworkStatus.NONE;
        if (info != null && info.isConnected()) {
            // Connected types other than Wi-Fi and mobile give OTHER.
            status = info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkStatus.WIFI
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkStatus.MOBILE : NetworkStatus.OTHER;
        }
        // The status is logged only when it changes.
        if (status != networkStatus && SdkLog.isLoggable(1)) {
            SdkLog.info("awcn.NetworkStatusMonitor", "network status: " + networkStatus + " -> " + status, null);
        }
        networkStatus = status;
    }

    public static String getAppId() {
        // This returns null before init.
        return context == null ? null : context.getPackageName();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getDeviceId() {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSdkVersion() {
        return SdkConfig.VERSION;
    }

    /** The app's package and version name, for example "com.example.app/1.2". */
    public static String getAppInfo() {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageName() + "/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info only the package name is returned, with no slash.
            return context.getPackageName();
        }
    }

    public static boolean isConnected() {
        return networkStatus != NetworkStatus.NONE;
    }

    public static NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    public enum NetworkStatus {
        NONE("none"), WIFI("wifi"), MOBILE("mobile"), OTHER("other");

        private final String type;

        NetworkStatus(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }
    }
}

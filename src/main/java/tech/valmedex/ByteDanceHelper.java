/*
 * Initializes the ByteDance ad SDK with a config built from the app id and the app's own name. It
 * runs only when the SDK classes are present and an app id is configured. Any error is caught and
 * logged at warn level, so a failed setup later shows up in adapters as a null ad manager rather
 * than an exception here.
 */
package tech.valmedex;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteDanceHelper {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    public static void initSdk(Context context, AdConfig3 config) {
        try {
            if (!isSdkAvailable()) {
                return;
            }
            // A null config or an empty app id skips setup without logging.
            if (config == null ||
                    StringUtils.isEmpty(config.getByteDanceAppId())) {
                return;
            }

            // The display name of this app's own package is passed to the SDK.
            final String appName = DeviceInfo2.getAppName(context, context.getPackageName());
            // Texture view, debug logging and multi-process support are off; notifications and
            // pages over the lock screen are allowed. The other values are passed to the SDK as
            // given.
            TTAdConfig initConfig = new TTAdConfig.Builder().appId(config.getByteDanceAppId())
                    .useTextureView(false)
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)  //DEBUG 日志
                    .directDownloadNetworkType(4, 3, 5) //允许直接下载的网络状态集合
                    .supportMultiProcess(false) //是否支持多进程
                    .build();
            TTAdSdk.init(context, initConfig);
            logger.debug("BytedanceHelper init app_id:" + config.getByteDanceAppId());
        } catch (Throwable e) {
            if (logger.isWarnEnabled()) {
                logger.warn("BytedanceHelper init: ", e);
            }

        }
    }

    public static boolean isSdkAvailable() {
        try {
            // Resolving the class literal throws when the ByteDance SDK is not on the classpath;
            // that throwable becomes false.
            com.bytedance.sdk.openadsdk.TTAdSdk.class.getSimpleName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}

/*
 * Initializes the GDT SDK with the config's app id, provided the SDK classes load and the config
 * is non-null with a non-blank app id; otherwise it returns without effect. A positive channel id
 * is also passed to the SDK's global settings. Every Throwable is caught and logged as a warning,
 * so initialize never throws to its caller.
 */
package tech.valmedex;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GdtSdkHelper {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.LOGGER_NAME);

    public static void initialize(Context context, AdConfig3 config) {
        try {
            if (!isSdkAvailable()) {
                return;
            }

            if (config == null || StringUtils.isBlank(config.getGdtAppId())) {
                return;
            }

            GDTADManager.getInstance().initWith(context, config.getGdtAppId());
            // A channel id of zero or below leaves the SDK's channel setting untouched.
            if (config.getChannelId() > 0) {
                GlobalSetting.setChannel(config.getChannelId());
            }
            LOG.debug("GdtHelper init " + "app_id:" + config.getGdtAppId());
        } catch (Throwable e) {
            // Logged only when warn is enabled, so the message is not built otherwise.
            if (LOG.isWarnEnabled()) LOG.warn("GdtHelper init: ", e);
        }
    }

    public static boolean isSdkAvailable() {
        try {
            // Throwable is caught rather than Exception, so a missing class, which raises an
            // Error, gives false.
            GDTADManager.class.getSimpleName();
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }
}

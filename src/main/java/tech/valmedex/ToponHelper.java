/*
 * Sets up the Topon SDK once per process and tests whether its classes are present. initSdk runs
 * only when the config has a Topon app id and no earlier call succeeded. It sets the channel from
 * the AdManager app id, turns on network logging when the debug flag is set, then calls init.
 * Exceptions are printed and swallowed, and initialized stays false, so a later call tries again.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToponHelper {
    private static boolean initialized = false;
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);


    ///////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////

    public static void initSdk(Context context, AdConfig3 adConfig) {
        try {
            if (!initialized && !TextUtils.isEmpty(adConfig.getToponAppId())) {
                String channelToken = AdManager.getInstance(context).getAppId();
                // A null app id becomes an empty channel string.
                if (channelToken == null) channelToken = "";
                if (FlagUtils.hasFlag(context, "debug")) {
                    ATSDK.setNetworkLogDebug(true);
                }
                ATSDK.setChannel(channelToken);
                ATSDK.init(context, adConfig.getToponAppId(), adConfig.getToponAppKey());
                logger.debug("ToponHelper ATSDK.init app_id:" + adConfig.getToponAppId());
                // Set only after init returns, so a failed init leaves the next call free to
                // retry.
                initialized = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isSdkAvailable() {
        try {
            // Touching ATSDK.class throws, for example NoClassDefFoundError, when the SDK is not
            // on the classpath. The Throwable catch turns that into false.
            ATSDK.class.getSimpleName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }
}

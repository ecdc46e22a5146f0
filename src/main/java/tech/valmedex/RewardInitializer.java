/*
 * Starts the com.hytt SDK with the app id from the config, but only when that SDK class resolves
 * at run time.
 */
package tech.valmedex;

import android.content.Context;

import com.hytt.hyadxopensdk.HyAdXOpenSdk;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RewardInitializer {

    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    public static void init3(Context context, AdConfig3 adConfig) {
        try {
            if (!RewardInitializer.isAvailable()) return;

            // A null config or a blank app id returns without initialising. No flag is kept, so
            // each valid call runs the SDK's init again.
            if (adConfig == null || StringUtils.isBlank(adConfig.getHyAppId())) return;

            HyAdXOpenSdk.getInstance().init(context, adConfig.getHyAppId());
            logger.debug("HyHelper init app_id:" + adConfig.getHyAppId());

        } catch (Throwable error) {
            // The Throwable is logged only when warn logging is enabled and is never rethrown.
            if (logger.isWarnEnabled()) logger.warn("HyHelper init: ", error);
        }
    }

    /**
     * Referencing HyAdXOpenSdk.class forces it to resolve. A missing library throws, which is
     * caught here and gives false.
     */
    public static boolean isAvailable() {
        try {
            HyAdXOpenSdk.class.getSimpleName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

}

/*
 * Detects whether the Mintegral SDK is on the classpath and initializes it once an app id is
 * configured. init does nothing when the SDK is missing or the config has no app id. Otherwise it
 * builds the SDK configuration map from the app id and key and initializes with the application
 * context, and any Throwable is logged as a warning and swallowed.
 */
package tech.valmedex;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MintegralHelper {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    public static void init(Context context, AdConfig3 adConfig) {
        try {
            if (!isAvailable()) {
                return;
            }
            if (adConfig == null || StringUtils.isEmpty(adConfig.getMintegralAppId())) {
                return;
            }
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> map = sdk.getMTGConfigurationMap(adConfig.getMintegralAppId(), adConfig.getMintegralAppKey());
            sdk.init(map, context.getApplicationContext());
            // The app key is masked in the log; only the app id appears.
            logger.debug("MintegralHelper init app_id:" + adConfig.getMintegralAppId() + " app_key:***");
        } catch (Throwable ex) {
            if (logger.isWarnEnabled()) {
                logger.warn("MintegralHelper init: ", ex);
            }
        }

    }

    public static boolean isAvailable() {
        try {
            // Referencing the class forces it to load, so a missing SDK surfaces as a Throwable
            // such as NoClassDefFoundError and the method returns false.
            MIntegralSDK.class.getSimpleName();
            return true;
        } catch (Throwable ex) {
            return false;
        }
    }
}

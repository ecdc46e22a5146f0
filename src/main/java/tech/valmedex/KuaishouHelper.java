/*
 * Static helpers for the Kuaishou ad SDK: a guarded init that does nothing when the SDK or its app
 * id is missing, a check for whether the SDK classes are present at runtime, and parsing of
 * numeric ad ids.
 */
package tech.valmedex;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KuaishouHelper{
    private static final Logger logger =
            LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    /**
     * Returns quietly when the SDK is absent or config has no Kuaishou app id; any Throwable from
     * init is caught and logged at warn level, so callers never see a failure.
     */
    public static void initSdk(Context context, AdConfig3 config) {
        try {
            if(!isSdkPresent()){
                return;
            }
            if(config==null || StringUtils.isEmpty(config.getKuaishouAppId())){
                return;
            }
            // Debug mode is always enabled in the SDK config built here.
            SdkConfig sdkConfig = new SdkConfig.Builder()
                    .appId(config.getKuaishouAppId())
                    .debug(true)
                    .build();
            KsAdSDK.init(context,sdkConfig);
            logger.debug("KuaishouHelper init app_id:"+config.getKuaishouAppId());
        } catch (Throwable e) {
            if (logger.isWarnEnabled()) {
                logger.warn("KuaishouHelper init: ", e);
            }
        }
    }

    /**
     * Touching the class literal throws a linkage error when the SDK is not on the classpath;
     * catching Throwable turns that into false.
     */
    public static boolean isSdkPresent() {
        try {
            Class c = KsAdSDK.class;
            c.getSimpleName();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns -1 for null, empty or non-numeric text, e.g. "123" gives 123 and "abc" gives -1, so
     * an actual id of "-1" cannot be told apart from a failure.
     */
    public static long parseLongId(String adId) {
        try {
            return Long.parseLong(adId);
        } catch (Exception e) {
        }
        return -1;
    }
}

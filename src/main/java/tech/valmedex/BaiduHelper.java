/*
 * Registers the Baidu app sid with the SDK, but only when the SDK classes are present and the
 * config carries a sid. Any error during setup is logged at warn level and never thrown.
 */
package tech.valmedex;

import android.content.Context;

import com.baidu.mobads.AdView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaiduHelper {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.encryptedString140);

    public static void initSdk(Context ctx, AdConfig3 config){
        try {
            if(!isSdkAvailable()){
                return;
            }
            // A null config or an empty sid skips setup without logging.
            if(config==null || StringUtils.isEmpty(config.getAppSid()))
            {
                return;
            }
            AdView.setAppSid(ctx, config.getAppSid());

            logger.debug("BaiduHelper init app_sid:"+config.getAppSid());
        }catch (Throwable e) {
            if (logger.isWarnEnabled()){
                logger.warn("BaiduHelper init: ", e);
            }

        }
    }

    public static boolean isSdkAvailable() {
        try {
            // Resolving the class literal throws when the Baidu SDK is not on the classpath; that
            // throwable becomes false.
            com.baidu.mobads.AdView.class.getSimpleName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}

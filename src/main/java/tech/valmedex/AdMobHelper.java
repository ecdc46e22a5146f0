/*
 * Holds process-wide AdMob state, the application context and the current AdConfig3, both set by
 * init and read by the ad classes. init does nothing when the MobileAds class is absent and calls
 * MobileAds.initialize only when the config has a non-empty pub id.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdMobHelper {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedStrings.LOG_TAG);
    /**
     * Starts as a default config, and setConfig ignores null, so getConfig never returns null.
     */
    private static AdConfig3 config = new AdConfig3();
    private static Context appContext;

    public static void init(Context context, AdConfig3 adConfig) {
        if(!isSupported()) {
            return;
        }

        // The application context is kept instead of the caller's, so an activity passed in is not
        // held by this static field.
        appContext = context.getApplicationContext();
        setConfig(adConfig);
        try {
            if (!TextUtils.isEmpty(adConfig.getPubId())) {
                MobileAds.initialize(appContext, adConfig.getPubId());
                logger.debug("AdmobHelper MobileAds.initialize pubid:" + adConfig.getPubId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setConfig(AdConfig3 adConfig) {
        if (adConfig == null) return;
        config = adConfig;
    }

    public static AdConfig3 getConfig() {
        return config;
    }

    public static boolean isSupported() {
        try {
            // Referencing the class forces it to load; if the library is missing the error is
            // caught as a Throwable and false is returned.
            MobileAds.class.getSimpleName();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}

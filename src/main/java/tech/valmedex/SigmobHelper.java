/*
 * Starts the Sigmob WindAds SDK once, using the app id and key from AdConfig3, and remembers this
 * in a static flag; isSdkAvailable reports whether the SDK classes can be loaded.
 */
package tech.valmedex;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SigmobHelper {
    private static final Logger LOG = LoggerFactory.getLogger(EncryptedStrings.loggerName);
    private static boolean started = false;

    public static void init(Context context, AdConfig3 adConfig3) {
        try {
            // Returns quietly when the SDK is absent, has already been started, or has no app id
            // configured.
            if (!isSdkAvailable()) {
                return;
            }
            if (started) {
                return;
            }
            if (TextUtils.isEmpty(adConfig3.getSigmobAppId())) {
                return;
            }
            //初始化
            WindAds ads = WindAds.sharedAds();
            WindAdOptions windAdOptions = new WindAdOptions(adConfig3.getSigmobAppId(), adConfig3.getSigmobAppKey());
            ads.startWithOptions(context, windAdOptions);
            LOG.debug("SigmobHelper ads.startWithOptions app_id:" + adConfig3.getSigmobAppId());
            // Set only after startWithOptions returns, so a start that throws leaves the flag
            // false and a later call tries again.
            started = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isSdkAvailable() {
        try {
            // Touching the class forces it to load; if the SDK is absent the resulting error lands
            // in the catch and the method returns false.
            WindAds.class.getSimpleName();
            return true;
        } catch (Throwable e) {

        }
        return false;
    }
}

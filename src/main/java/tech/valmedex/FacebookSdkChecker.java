/*
 * Probes for the Audience Network SDK by touching its class. Any Throwable, such as
 * NoClassDefFoundError when the library is absent, yields false.
 */
package tech.valmedex;

import com.facebook.ads.AudienceNetworkAds;

public class FacebookSdkChecker {
    public static boolean isSdkAvailable() {
        try {
            AudienceNetworkAds.class.getSimpleName();
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }
}

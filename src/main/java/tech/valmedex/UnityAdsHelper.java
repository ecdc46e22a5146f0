/*
 * Reports whether the UnityAds class can be loaded. When referencing it throws, such as
 * NoClassDefFoundError with the SDK absent, the result is false.
 */
package tech.valmedex;

import com.unity3d.ads.UnityAds;

public class UnityAdsHelper {

    ///////////////////////////////////////
    // Static Public Methods
    ///////////////////////////////////////

    public static boolean isSdkAvailable() {
        try {
            UnityAds.class.getSimpleName();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }
}

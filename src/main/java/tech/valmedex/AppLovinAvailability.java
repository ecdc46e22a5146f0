package tech.valmedex;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinAvailability {
    // Fails when the AppLovin SDK is not on the classpath
    public static boolean isAvailable() {
        try {
            AppLovinSdk.class.getSimpleName();
            return true;
        } catch (Throwable ep) {
            return false;
        }
    }
}

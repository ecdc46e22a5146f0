/*
 * Builds the AppLovin SDK instance for the mediation adapter. It uses the instance for the
 * bundle's sdkKey when one is given and the context-only instance otherwise, then tags it with the
 * plugin version and mediation provider.
 */
package tech.valmedex;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinSdkHelper {
    static AppLovinSdk createSdk(Bundle data, Context context) {
        AppLovinSdk sdk;
        String key = data.getString("sdkKey");
        if (!TextUtils.isEmpty(key)) {
            sdk = AppLovinSdk.getInstance(key, new AppLovinSdkSettings(), context);
        } else {
            sdk = AppLovinSdk.getInstance(context);
        }
        sdk.setPluginVersion("8.1.4.0");
        sdk.setMediationProvider("admob");
        return sdk;
    }
}

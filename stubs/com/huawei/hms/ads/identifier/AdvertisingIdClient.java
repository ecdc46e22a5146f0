/*
 * Stand-in for Huawei HMS's advertising-id (OAID) client: the id is made from the device's
 * ANDROID_ID, so it is the same for every call on one device.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        // Unlike HMS, the id comes from ANDROID_ID.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Info(UUID.nameUUIDFromBytes(("hms:" + androidId).getBytes()).toString());
    }

    public static final class Info {
        private final String id;

        Info(String id) { this.id = id; }

        public String getId() { return id; }
    }
}

package tech.valmedex;

import android.content.Context;

import com.taurusx.ads.core.internal.utils.SpUtil;

import java.util.UUID;

/**
 * The ad framework's user id: made once and kept in its preferences.
 */
public class DeviceInfo4 {
    /**
     * Synchronized so two first-time callers cannot each make and store a different id.
     */
    public static synchronized String getUid(Context context) {
        String uid = SpUtil.getDefault().getString("uid");
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            SpUtil.getDefault().putString("uid", uid);
        }
        return uid;
    }
}

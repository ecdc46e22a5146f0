/*
 * Stand-in for the MSA OAID SDK's entry: InitSdk hands the listener a supplier whose ids are made from
 * the device's ANDROID_ID (OAID), plus the app's package (AAID) and its package prefix (VAID).
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    /** Returns 0 once the listener has been told. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String pkg = context.getPackageName();
        // isLogOn is ignored in this stub; the MSA SDK uses it to turn its logging on.
        final String developer = pkg.lastIndexOf('.') > 0 ? pkg.substring(0, pkg.lastIndexOf('.')) : pkg;
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() { return id("oaid:" + device); }

            @Override
            public String getAAID() { return id("aaid:" + device + pkg); }

            @Override
            public String getVAID() { return id("vaid:" + device + developer); }
        });
        return 0;
    }

    static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }
}

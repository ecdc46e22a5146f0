/*
 * Stand-in for the TaurusX SDK's preferences helper.
 */
package com.taurusx.ads.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final SpUtil instance = new SpUtil();
    private SharedPreferences prefs;

    public static SpUtil getDefault() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("taurusx_sdk", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}

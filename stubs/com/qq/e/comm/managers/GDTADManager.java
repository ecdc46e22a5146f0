/*
 * Stand-in for Tencent GDT's (outside ad service) SDK manager: it starts with a context and any
 * non-empty app id.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return context != null && !TextUtils.isEmpty(appId);
    }
}

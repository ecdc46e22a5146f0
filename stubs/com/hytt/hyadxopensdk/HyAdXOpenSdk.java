/*
 * Stand-in for HyAdX's (outside ad service) SDK entry: keeps the app id it was started with.
 */
package com.hytt.hyadxopensdk;

import android.content.Context;

public class HyAdXOpenSdk {
    private static final HyAdXOpenSdk instance = new HyAdXOpenSdk();

    private String appId;

    public static HyAdXOpenSdk getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}

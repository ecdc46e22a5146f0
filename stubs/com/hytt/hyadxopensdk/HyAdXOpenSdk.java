/*
 * Stand-in for HyAdX's (outside ad service) SDK entry: it starts with any app id.
 */
package com.hytt.hyadxopensdk;

import android.content.Context;

public class HyAdXOpenSdk {
    private static final HyAdXOpenSdk instance = new HyAdXOpenSdk();

    public static HyAdXOpenSdk getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }
}

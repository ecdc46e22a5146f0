/*
 * Stand-in for Alibaba ACCS's global client registry: the push receiver; no app receivers or data
 * listeners are registered here.
 */
package com.taobao.accs.client;

import android.content.Context;

import com.taobao.accs.IAgooAppReceiver;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.base.AccsDataListener;

import java.util.Collections;
import java.util.Map;

public class GlobalClientInfo {
    public static IAgooAppReceiver d;

    private static GlobalClientInfo instance;

    public static synchronized GlobalClientInfo getInstance(Context context) {
        if (instance == null) instance = new GlobalClientInfo();
        return instance;
    }

    /** App receivers by app key (none). */
    public Map<String, IAppReceiver> u() {
        return Collections.emptyMap();
    }

    /** Data listeners by service id (none). */
    public Map<String, AccsDataListener> c() {
        return Collections.emptyMap();
    }
}

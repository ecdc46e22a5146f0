/*
 * Stand-in for Alibaba ACCS's global client registry: the push receiver, and the app receivers and data
 * listeners registered by app key and service id.
 */
package com.taobao.accs.client;

import android.content.Context;

import com.taobao.accs.IAgooAppReceiver;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.base.AccsDataListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalClientInfo {
    public static IAgooAppReceiver d;

    private static GlobalClientInfo instance;

    private final Map<String, IAppReceiver> appReceivers = new ConcurrentHashMap<>();
    private final Map<String, AccsDataListener> listeners = new ConcurrentHashMap<>();

    public static synchronized GlobalClientInfo getInstance(Context context) {
        if (instance == null) instance = new GlobalClientInfo();
        return instance;
    }

    /** App receivers by app key. */
    public Map<String, IAppReceiver> u() {
        return appReceivers;
    }

    /** Data listeners by service id. */
    public Map<String, AccsDataListener> c() {
        return listeners;
    }
}

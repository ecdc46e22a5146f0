/*
 * Stand-in for Alibaba ACCS's in-process connection. There is no ACCS server here: it keeps the app
 * state, counts connects and queues the frames it is given.
 */
package com.taobao.accs.internal;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a implements com.taobao.accs.d {
    final Context context;
    public volatile int state = -1;
    public volatile int connects;
    public final List<byte[]> frames = new CopyOnWriteArrayList<>();

    public a(Context context) {
        this.context = context;
    }

    @Override
    public void a() {
        connects++;
    }

    @Override
    public void a(int state) {
        this.state = state;
    }

    @Override
    public void a(byte[] frame) {
        frames.add(frame);
    }

    @Override
    public String b(String tag) {
        return (tag == null ? "accs" : tag) + "." + context.getPackageName();
    }
}

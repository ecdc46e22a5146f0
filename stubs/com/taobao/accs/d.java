/*
 * Stand-in for Alibaba ACCS's connection interface: a() connects, a(int) sets the app state
 * (0 background, 1 foreground, 2 deep background), a(byte[]) sends a frame, b(tag) gives the host.
 */
package com.taobao.accs;

public interface d {
    void a();

    void a(int state);

    void a(byte[] frame);

    String b(String tag);
}

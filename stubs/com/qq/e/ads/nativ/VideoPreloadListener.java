/*
 * Stand-in for Tencent GDT's (outside ad service) video preload events.
 */
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorCode, String message);
}

/*
 * Stand-in for Tencent GDT's (outside ad service) ad size.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * Width and height are dropped here; the real size keeps them.
     */
    public ADSize(int width, int height) {
    }
}

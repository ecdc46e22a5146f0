/*
 * Stand-in for Tencent GDT's (outside ad service) ad size.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

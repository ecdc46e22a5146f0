/*
 * Stand-in for Tencent GDT's (outside ad service) global settings; the app's channel number is not kept.
 */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}

/*
 * Stand-in for Tencent GDT's (outside ad service) global settings: the app's channel number.
 */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int channel;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }
}

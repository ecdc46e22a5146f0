/*
 * Stand-in for Facebook Audience Network's settings (outside SDK): test devices are accepted and not kept.
 */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}

/*
 * Stand-in for AppLovin's error codes (outside SDK).
 */
package com.applovin.sdk;

public class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
}

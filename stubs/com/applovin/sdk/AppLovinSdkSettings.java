/*
 * Stand-in for AppLovin's SDK settings (outside SDK).
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
}

/*
 * Stand-in for Sigmob's (outside ad service) start options, made from the app id and key.
 */
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String appId, String appKey) {
    }
}

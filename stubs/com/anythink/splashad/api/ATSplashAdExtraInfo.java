/*
 * Stand-in for TopOn's (AnyThink, outside ad service) extra info on a dismissed splash.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}

/*
 * Stand-in for TopOn's (AnyThink, outside ad service) network native ad data handed to a renderer.
 */
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
}

/*
 * Stand-in for TopOn's (AnyThink, outside ad service) download-confirm info (never sent by the stand-ins).
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}

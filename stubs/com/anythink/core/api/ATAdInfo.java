/*
 * Stand-in for TopOn's (AnyThink, outside ad service) info on the ad an event is for.
 */
package com.anythink.core.api;

public class ATAdInfo {
}

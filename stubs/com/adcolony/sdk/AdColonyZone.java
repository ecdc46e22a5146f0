/*
 * Stand-in for an AdColony zone (outside ad service).
 */
package com.adcolony.sdk;

/**
 * Unlike AdColony's zone, this one holds no zone id.
 */
public class AdColonyZone {
}

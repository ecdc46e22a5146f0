/*
 * Stand-in for Tapjoy's purchase or reward request (outside ad service); the stand-in SDK never
 * makes one.
 */
package com.tapjoy;

public interface TJActionRequest {
}

/*
 * Stand-in for Facebook Audience Network's banner size (outside SDK): full width, 50 or 250 dp high.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}

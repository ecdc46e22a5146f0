/*
 * Stand-in for Facebook Audience Network's ad (outside SDK): the type every ad kind has.
 */
package com.facebook.ads;

public interface Ad {
}

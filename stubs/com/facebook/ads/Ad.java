/*
 * Stand-in for Facebook Audience Network's ad (outside SDK): what every ad kind offers.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}

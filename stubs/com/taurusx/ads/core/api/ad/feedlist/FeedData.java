/*
 * Stand-in for the TaurusX SDK's feed content as the tracker reports it.
 */
package com.taurusx.ads.core.api.ad.feedlist;

public class FeedData {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

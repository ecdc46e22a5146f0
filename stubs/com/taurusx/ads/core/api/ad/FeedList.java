/*
 * Stand-in for the TaurusX SDK's feed list: the project's FeedListAdLoader loads it.
 */
package com.taurusx.ads.core.api.ad;

import android.content.Context;

import tech.valmedex.FeedListAdLoader;

public class FeedList extends FeedListAdLoader {
    public FeedList(Context context) {
        super(context);
    }
}

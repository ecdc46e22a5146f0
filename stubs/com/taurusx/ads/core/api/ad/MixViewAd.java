/*
 * Stand-in for the TaurusX SDK's mix view ad: a banner or feed line item loaded by the
 * project's MixFullScreenManager, handed out as a view to place.
 */
package com.taurusx.ads.core.api.ad;

import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.internal.b.c;

import java.util.List;

import tech.valmedex.AdAdapter;
import tech.valmedex.FeedAdAdapter;
import tech.valmedex.MixFullScreenManager;

public class MixViewAd extends MixFullScreenManager {
    public MixViewAd(Context context) {
        super(context);
    }

    public View getAdView() {
        AdAdapter adapter = getReadyAdapter();
        if (adapter instanceof c) {
            return ((c) adapter).innerGetAdView();
        } else if (adapter instanceof FeedAdAdapter) {
            List<Feed> feeds = ((FeedAdAdapter) adapter).innerGetFeedList();
            return feeds.isEmpty() ? null : feeds.get(0).getView();
        }
        return null;
    }
}

/*
 * Stand-in for the Toutiao network's TaurusX feed-list adapter (see ToutiaoNetwork): a fill holds
 * as many feeds as asked for, each titled by the network unit id and its number; a feed's view is
 * shown once on screen and clicked when tapped.
 */
package com.taurusx.ads.mediation.toutiao;

import android.content.Context;
import android.view.View;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.feedlist.FeedData;
import com.taurusx.ads.core.api.ad.feedlist.FeedType;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.custom.CustomFeedList;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoFeedList extends CustomFeedList<String> {
    private final List<Feed<String>> feeds = new ArrayList<>();

    public ToutiaoFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    protected void loadAd() {
        ToutiaoNetwork.load(getLineItem(), new AdListener() {
            @Override
            public void onAdLoaded() {
                feeds.clear();
                for (int i = 1; i <= getCount(); i++) {
                    feeds.add(new Feed<>(ToutiaoFeedList.this, getLineItem().getNetworkAdUnitId() + " #" + i));
                }
                getFeedAdListener().onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                getFeedAdListener().onAdFailedToLoad(error);
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    public List<Feed<String>> getFeedList() {
        return feeds;
    }

    @Override
    protected FeedData getFeedData(String feed) {
        FeedData data = new FeedData();
        data.setTitle(feed);
        return data;
    }

    @Override
    protected View getView(final String feed, FeedType feedType, NativeAdLayout layout) {
        layout.getTitleView().setText(feed);
        final Feed<String> owner = findFeed(feed);
        ToutiaoViews.watch(layout.getRootView(), new AdListener() {
            @Override
            public void onAdShown() {
                getFeedAdListener().onAdShown(owner);
            }

            @Override
            public void onAdClicked() {
                getFeedAdListener().onAdClicked(owner);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
            }
        });
        return layout.getRootView();
    }

    private Feed<String> findFeed(String data) {
        for (Feed<String> feed : feeds) {
            if (feed.getOriginData().equals(data)) {
                return feed;
            }
        }
        return null;
    }

    @Override
    protected void destroy() {
    }
}

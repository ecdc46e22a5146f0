/*
 * Stand-in for the Toutiao network's TaurusX rewarded-video adapter (see ToutiaoNetwork). The
 * video starts when shown; close() is the user's close after watching: completed, rewarded, closed.
 */
package com.taurusx.ads.mediation.toutiao;

import android.content.Context;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.custom.CustomRewardedVideo;

public class ToutiaoRewardedVideo extends CustomRewardedVideo {
    public ToutiaoRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    protected void loadAd() {
        ToutiaoNetwork.load(getLineItem(), getListener());
    }

    @Override
    protected void show() {
        ToutiaoNetwork.post(new Runnable() {
            @Override
            public void run() {
                getListener().onAdShown();
                notifyVideoStarted();
            }
        });
    }

    public void click() {
        getListener().onAdClicked();
    }

    public void close() {
        notifyVideoCompleted();
        notifyRewarded(new RewardedVideoAd.RewardItem("coin", 1));
        getListener().onAdClosed();
    }

    @Override
    protected void destroy() {
    }
}

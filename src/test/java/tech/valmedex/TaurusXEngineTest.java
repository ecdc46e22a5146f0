package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taurusx.ads.core.api.TaurusXAds;
import com.taurusx.ads.core.api.ad.FeedList;
import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.ad.MixFullScreenAd;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.ad.SplashAd;
import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.FeedAdListener;
import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;
import com.taurusx.ads.core.api.tracker.SimpleTrackerListener;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.internal.utils.SpUtil;
import com.taurusx.ads.mediation.toutiao.ToutiaoInterstitial;
import com.taurusx.ads.mediation.toutiao.ToutiaoRewardedVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaurusXEngineTest {
    /**
     * Static so the one static listener writes to one list; setUp clears it before each test.
     */
    private static final List<String> tracked = new ArrayList<>();
    private static final SimpleTrackerListener tracker = new SimpleTrackerListener() {
        @Override
        public void onAdRequest(TrackerInfo info) {
            tracked.add("request " + info.getNetworkAdUnitId());
        }

        @Override
        public void onAdLoaded(TrackerInfo info) {
            tracked.add("loaded " + info.getNetworkAdUnitId() + " " + info.geteCPM());
        }

        @Override
        public void onAdCallShow(TrackerInfo info) {
            tracked.add("callShow " + info.getAdContentInfo().getTitle());
        }

        @Override
        public void onAdShown(TrackerInfo info) {
            tracked.add("shown " + info.getNetworkAdUnitId() + " type " + info.getAdType());
        }

        @Override
        public void onAdFailedToLoad(TrackerInfo info) {
            tracked.add("failed " + info.getNetworkAdUnitId());
        }

        @Override
        public void onRewarded(TrackerInfo info) {
            tracked.add("rewarded " + info.getNetworkAdUnitId());
        }
    };

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        tracked.clear();
        TaurusXAdsTracker.getInstance().registerListener(tracker);
        // Init stamps first_launch_time, which the interstitial test checks first.
        TaurusXAds.getDefault().init(app, "taurusx-app");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One recorder serves every ad type; the feed variants add the feed's origin data to the
     * label.
     */
    private class Events implements RewardedVideoAdListener, FeedAdListener {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdShown() { events.add("shown"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdFailedToLoad(AdError error) {
            StringBuilder codes = new StringBuilder();
            for (AdError e : error.getLineItemErrorList()) codes.append(e.getCode());
            events.add("failed " + error.getCode() + " line items " + codes);
        }
        public void onVideoStarted() { events.add("video started"); }
        public void onVideoCompleted() { events.add("video completed"); }
        public void onRewarded(RewardedVideoAd.RewardItem item) { events.add("rewarded " + item.getType() + " " + item.getAmount()); }
        public void onRewardFailed() { events.add("reward failed"); }
        public void onAdShown(Feed feed) { events.add("shown " + feed.getOriginData()); }
        public void onAdClicked(Feed feed) { events.add("clicked " + feed.getOriginData()); }
        /**
         * A close may arrive without a feed, recorded as "closed null".
         */
        public void onAdClosed(Feed feed) { events.add("closed " + (feed != null ? feed.getOriginData() : null)); }
    }

    @Test
    public void interstitialWinsByBidThenSkipsTheBidderOverItsCap() {
        // The framework's init stamped the first launch.
        assertTrue(SpUtil.getDefault().getLong("first_launch_time") > 0);
        InterstitialAd ad = new InterstitialAd(app);
        ad.setAdUnitId("interstitial-main");
        ad.setAdListener(new Events());
        ad.loadAd();
        idle();
        // The first load picks the bidding line item, whose eCPM the tracker reports as 2.0.
        ToutiaoInterstitial bidder = (ToutiaoInterstitial) ad.getReadyAdapter();
        assertEquals("interstitial-bid", bidder.getLineItem().getId());
        ad.show(activity);
        idle();
        bidder.click();
        bidder.close();
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events);
        // The tracker sees request, load and show, with ad type 2, only for the bid unit.
        assertEquals(Arrays.asList("request tt-int-bid", "loaded tt-int-bid 2.0", "shown tt-int-bid type 2"), tracked);

        // After one show the bidder is over its cap, so this load skips it and the waterfall item
        // fills.
        ad.loadAd();
        idle();
        // Index 4 is the first event after the four from the first show.
        assertEquals("loaded", events.get(4));
        assertEquals("interstitial-waterfall", ad.getReadyLineItem().getId());
        // The bidder being skipped is tracked as a failed load of its unit.
        assertTrue(tracked.contains("failed tt-int-bid"));
    }

    @Test
    public void rewardedVideoRewardsOnClose() {
        RewardedVideoAd ad = new RewardedVideoAd(app);
        ad.setAdUnitId("rewarded-main");
        ad.setAdListener((RewardedVideoAdListener) new Events());
        ad.loadAd();
        idle();
        ToutiaoRewardedVideo video = (ToutiaoRewardedVideo) ad.getReadyAdapter();
        ad.show(activity);
        idle();
        // The close alone drives video start, video completion, the reward of 1 "coin" and the
        // close, in that order.
        video.close();
        idle();
        assertEquals(Arrays.asList("loaded", "shown", "video started", "video completed", "rewarded coin 1", "closed"), events);
        assertTrue(tracked.contains("rewarded tt-rv"));
    }

    @Test
    public void splashFillsItsContainerThenFailsInsideItsPace() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAd ad = new SplashAd(activity);
        ad.setAdUnitId("splash-main");
        ad.setContainer(container);
        ad.setAdListener(new Events());
        ad.loadAd();
        // A splash shows itself once loaded: one child in its container, then "shown".
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown"), events);

        // A second load right away falls inside the impression pace: internal error overall, with
        // one line item failing for the pace.
        ad.loadAd();
        idle();
        assertEquals("failed " + AdError.CODE_INTERNAL_ERROR + " line items " + AdError.CODE_IN_IMP_PACE, events.get(2));
    }

    @Test
    public void feedListGivesViewsThatTrackShowsAndClicks() {
        FeedList ad = new FeedList(app);
        ad.setAdUnitId("feedlist-main");
        // Two feeds are requested; the second carries origin data "tt-feed #2".
        ad.setAdCount(2);
        ad.setNativeAdLayout(NativeAdLayout.getLargeLayout1());
        ad.setFeedAdListener(new Events());
        ad.loadAd();
        idle();
        List<Feed> feeds = ad.getFeedList();
        assertEquals(2, feeds.size());
        View view = feeds.get(1).getView();
        // The view reports "shown" once it is attached to a window.
        activity.setContentView(view);
        idle();
        view.performClick();
        assertEquals(Arrays.asList("loaded", "shown tt-feed #2", "clicked tt-feed #2"), events);
        // The call to show is tracked under the ad content's title.
        assertTrue(tracked.contains("callShow tt-feed #2"));
    }

    @Test
    public void mixFullScreenShowsAFeedInItsActivityAndClosesWithIt() {
        MixFullScreenAd ad = new MixFullScreenAd(app);
        ad.setAdUnitId("mixfull-main");
        ad.setNativeAdLayout(NativeAdLayout.getLargeLayout1());
        ad.setAdListener(new Events());
        ad.loadAd();
        idle();
        ad.show(activity);
        idle();
        // The ad shows in its own MixFullAdActivity, not in the caller.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MixFullAdActivity.class.getName(), started.getComponent().getClassName());
        // Destroying that activity is what closes the ad.
        Robolectric.buildActivity(MixFullAdActivity.class, started).setup().pause().stop().destroy();
        idle();
        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
        assertTrue(tracked.contains("shown tt-mix-feed type 5"));
    }
}

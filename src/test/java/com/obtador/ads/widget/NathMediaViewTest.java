package com.obtador.ads.widget;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.obtador.ads.NathAdError;
import com.obtador.ads.NathRewardedAds;
import com.obtador.ads.NathRewardedVideoAdListener;
import com.obtador.ads.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import tech.valmedex.AdRequest2;
import tech.valmedex.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NathMediaViewTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final List<String> calls = new ArrayList<>();

    /**
     * A VAST 3.0 inline ad whose five tracking events, click tracking and single mp4 all point at
     * the local server, so each hit can be counted.
     */
    private String vast() {
        StringBuilder tracking = new StringBuilder();
        String[][] events = {{"start", "/start"}, {"firstQuartile", "/q1"}, {"midpoint", "/mid"},
                {"thirdQuartile", "/q3"}, {"complete", "/complete"}};
        for (String[] e : events) {
            // CDATA keeps the url text verbatim inside the XML.
            tracking.append("<Tracking event=\"").append(e[0]).append("\"><![CDATA[").append(server.url(e[1])).append("]]></Tracking>");
        }
        return "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><TrackingEvents>" + tracking
                + "</TrackingEvents><VideoClicks><ClickTracking>" + server.url("/ct") + "</ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile type=\"video/mp4\">" + server.url("/v.mp4") + "</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    private NathRewardedVideoAdListener recorder() {
        return new NathRewardedVideoAdListener() {
            public void onAdFailedToLoad(NathAdError error) { calls.add("failed"); }
            public void onAdLoaded() { calls.add("loaded"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdClosed() { calls.add("closed"); }
            public void onAdShown() { calls.add("shown"); }
            public void onVideoStart() { calls.add("start"); }
            public void onVideoCompleted() { calls.add("completed"); }
            public void onRewarded(NathRewardedAds.RewardItem item) { calls.add("rewarded"); }
        };
    }

    @Test
    public void aVideoPlaysFiresItsQuartileTracksAndEndsOnItsCover() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends the activity's event reports to the local server, where they are awaited as /event
        // at the end.
        server.useForEvents(activity);
        AdRequest2 bid = new AdRequest2();
        bid.actionType = 1;
        bid.clickType = 1;
        bid.title = "Merge Puzzle";
        bid.adm = vast();
        NathMediaView view = new NathMediaView(activity);
        view.listener = recorder();
        view.setReportCloseListener(true);
        view.bind(bid);
        activity.setContentView(view);

        CustomViedoView video = view.findViewById(R.id.media_view_videoView);
        ShadowVideoView player = Shadow.extract(video);
        assertEquals(server.url("/v.mp4"), player.getVideoURIString());
        // A 4000 ms video puts the quartiles at 1000, 2000 and 3000 ms. The seeks to 1100, 2200
        // and 3300 each pass one mark just after it.
        player.setDuration(4000);
        // Registers the media info for the URL, so prepare() succeeds with the same 4000 ms
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/v.mp4")), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(server.url("/v.mp4"));
        mp.prepare();
        // The prepared callback is driven by hand; it must start playback and send the start
        // track.
        player.getOnPreparedListener().onPrepared(mp);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Tracking requests arrive asynchronously, hence await rather than count.
        server.await("/start", 1);

        String[] quartiles = {"/q1", "/mid", "/q3"};
        for (int i = 0; i < quartiles.length; i++) {
            video.seekTo(1100 * (i + 1));
            server.await(quartiles[i], 1);
        }
        // Completion is driven by hand as well; it must show the end cover and send the complete
        // track.
        player.getOnCompletionListener().onCompletion(mp);
        server.await("/complete", 1);

        View cover = view.findViewById(R.id.end_cover_view);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertTrue(((ViewGroup) cover).getChildAt(0) instanceof EndCoverView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.media_view_pause).getVisibility());
        ((ViewGroup) view.getParent()).removeView(view);
        // The order is checked too: reward comes before completed, and this path reports neither
        // loaded nor shown.
        assertEquals(java.util.Arrays.asList("start", "rewarded", "completed", "closed"), calls);
        for (String track : new String[] {"/start", "/q1", "/mid", "/q3", "/complete"}) {
            // Each tracking URL is hit exactly once: passing a mark again by seeking must not send
            // its track twice.
            assertEquals(track, 1, server.count(track));
        }
        // At least three event reports reach the server by the end.
        server.await("/event", 3);
    }

    @Test
    public void twoBoundViewsEachClickThroughToTheirOwnBid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.useForEvents(activity);
        NathMediaView[] views = new NathMediaView[2];
        String[] paths = {"/first", "/second"};
        for (int i = 0; i < views.length; i++) {
            AdRequest2 bid = new AdRequest2();
            bid.actionType = 1;
            bid.adm = vast();
            // Each bid gets its own click url, so a click on the first view must use that view's
            // bid, not the one bound last.
            bid.clickUrls.add(server.url(paths[i]));
            views[i] = new NathMediaView(activity);
            views[i].bind(bid);
        }
        views[0].findViewById(R.id.media_end_cover).performClick();
        server.await("/first", 1);
        // Checked right after /first arrives: the second bid's click url must not have been hit.
        assertEquals(0, server.count("/second"));
    }
}

package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import we.studio.embed.EmbedTestSupport;

@RunWith(RobolectricTestRunner.class)
// ReportTimer reads System.currentTimeMillis: instrumented, it follows the looper's clock.
@Config(instrumentedPackages = "tech.valmedex.ReportTimer")
public class SessionTrackerTest {
    private ActivityController<UnityPlayerActivity> activity;

    @Before
    public void setUp() throws Exception {
        EmbedTestSupport.install();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        FirebaseAnalytics.events.clear();
    }

    @Test
    public void heartbeatInTheForegroundAndEndReportInTheBackground() {
        // 150 s in the foreground gives two 60 s heartbeats, with 30 s still unreported.
        ShadowLooper.idleMainLooper(150, TimeUnit.SECONDS);
        List<Map<String, String>> sent = EmbedTestSupport.embedEvents();
        assertEquals(2, sent.size());
        assertEquals("60", sent.get(0).get(""));
        assertEquals("60", sent.get(1).get(""));
        // Stopping reports the leftover 30 s, then sends an end report holding a single entry.
        activity.pause().stop();
        sent = EmbedTestSupport.embedEvents();
        assertEquals(4, sent.size());
        assertEquals("30", sent.get(2).get(""));
        assertEquals(1, sent.get(3).size());
        // No heartbeat runs in the background, so the count stays at four.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals(4, EmbedTestSupport.embedEvents().size());
        activity.start();
        // On return the heartbeat counts from zero again, so one full 60 s period adds exactly one
        // event.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        sent = EmbedTestSupport.embedEvents();
        assertEquals(5, sent.size());
        assertEquals("60", sent.get(4).get(""));
    }

    @Test
    public void timeAwayAfterAnAdClickIsReportedOnReturn() {
        // The clicked unit id, unit-2, is expected in the report sent on return.
        TaurusXAdsTracker.getInstance().trackAdClicked(new TrackerInfo(2f, 7, "", 4, "unit-2", "", null));
        activity.pause().stop();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Cleared after the stop's events, so the first event after start is the time-away report.
        FirebaseAnalytics.events.clear();
        activity.start();
        Map<String, String> away = EmbedTestSupport.embedEvents().get(0);
        assertEquals("30", away.get(""));
        assertTrue(away.containsValue("unit-2"));
    }
}

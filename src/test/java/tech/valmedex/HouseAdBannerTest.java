package tech.valmedex;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.obtador.ads.NathAdListener;
import com.obtador.ads.NathBannerAds;
import com.obtador.ads.core.webview.AdWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseAdBannerTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        // House-ad events go to this server's /event, so their hits can be awaited.
        server.useForEvents(activity);
    }

    private NathBannerAds banner(AdRequest2 bid) {
        bid.impressionTrackers.add(server.url("/imp"));
        // showAndTap expects the __DOWN_X__ macro filled from the down event and __UP_Y__ from the
        // up event.
        bid.clickTrackers.add(server.url("/click?x=__DOWN_X__&y=__UP_Y__"));
        NathBannerAds ads = new NathBannerAds(activity, new Size(320, 50));
        ads.setAdListener(new NathAdListener() {
            public void onAdLoaded() { calls.add("loaded"); }
            public void onAdShown() { calls.add("shown"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdClosed() { calls.add("closed"); }
        });
        // loadAd returns false for a bid it cannot render, as the broken VAST below shows.
        assertTrue(ads.loadAd(bid));
        return ads;
    }

    private void showAndTap(View view) throws Exception {
        activity.setContentView(view);
        // The first idle lets the view attach and lay out before its width is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        if (view.getWidth() == 0) { // Robolectric's WebView lays itself out 0 x 0
            view.setRight(320);
            view.setBottom(50);
        }
        // The second idle runs with the forced 320 x 50 size, so the impression can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long t = SystemClock.uptimeMillis();
        // Down at (12, 7) and up at (13, 8): only x taken from the down event and y taken from the
        // up event produce "/click?x=12&y=8".
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 12, 7, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 13, 8, 0));
        server.await("/imp", 1);
        server.await("/click?x=12&y=8", 1);
    }

    @Test
    public void anImageBannerRendersAndTracksItsImpressionAndClick() throws Exception {
        // Only the PNG signature bytes, which are enough for the image request to be served and
        // counted.
        server.bodies.put("/banner.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        AdRequest2 bid = new AdRequest2();
        bid.image = new AdRequest2.Image();
        bid.image.url = server.url("/banner.png");
        bid.image.width = 320;
        bid.image.height = 50;
        bid.landingUrl = "https://landing.test/";
        View view = banner(bid).getAdView();

        showAndTap(view);
        server.await("/banner.png", 1);
        assertEquals(java.util.Arrays.asList("loaded", "shown", "clicked"), calls);
        // Clicking an image banner that has a landing URL opens WebViewActivity.
        assertEquals("com.obtador.ads.core.webview.WebViewActivity",
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        server.await("/event", 4); // 340, 350, 360, 370
    }

    @Test
    public void anHtmlBannerRendersAndTracksItsImpressionAndClick() throws Exception {
        AdRequest2 bid = new AdRequest2();
        bid.html = "<html><body>Play now</body></html>";
        View view = banner(bid).getAdView();
        assertTrue(view instanceof AdWebView);

        showAndTap(view);
        assertEquals(java.util.Arrays.asList("loaded", "shown", "clicked"), calls);
    }

    @Test
    public void aVideoBannerPlaysInItsMediaViewAndTracksItsImpressionAndClick() throws Exception {
        AdRequest2 bid = new AdRequest2();
        // With actionType 2, the click starts an activity whose data is the landing URL.
        bid.actionType = 2;
        bid.landingUrl = "https://landing.test/";
        bid.adm = "<VAST><Ad><InLine><Impression><![CDATA[" + server.url("/imp") + "]]></Impression><Creatives><Creative>"
                + "<Linear><VideoClicks><ClickTracking><![CDATA[" + server.url("/click?x=__DOWN_X__&y=__UP_Y__")
                + "]]></ClickTracking></VideoClicks><MediaFiles><MediaFile><![CDATA[" + server.url("/v.mp4")
                + "]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        View view = banner(bid).getAdView();
        assertTrue(view instanceof com.obtador.ads.widget.NathMediaView);
        AdRequest2 broken = new AdRequest2();
        broken.adm = "<VAST><Ad/></VAST>"; // names no media file
        // A VAST that names no media file makes loadAd fail.
        assertFalse(new NathBannerAds(activity, new Size(320, 180)).loadAd(broken));

        showAndTap(view);
        assertEquals(java.util.Arrays.asList("loaded", "shown", "clicked"), calls);
        assertEquals(bid.landingUrl, shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBannerPopupShowsMovesAndHides() throws Exception {
        AdRequest2 bid = new AdRequest2();
        bid.html = "<p>ad</p>";
        NathBannerAds ads = banner(bid);
        BannerPopup popup = BannerPopup.getInstance();

        popup.show(activity, ads, 1);
        PopupWindow window = popup.popupWindow;
        assertTrue(window.isShowing());
        assertTrue(window.isTouchable());
        View root = activity.getWindow().getDecorView().getRootView();
        // Shown with position 1, the popup sits at minus its own height.
        assertEquals(-window.getHeight(), popup.calculatePosition(root).y);

        popup.setPosition(0);
        // The position change is posted, so the looper must run before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-root.getHeight(), popup.calculatePosition(root).y);

        AdRequest2 other = new AdRequest2();
        other.html = "<p>other</p>";
        NathBannerAds next = banner(other);
        // Showing a second banner leaves the first show's window no longer showing.
        popup.show(activity, next, 1);
        assertFalse(window.isShowing());
        popup.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, next.getAdView().getVisibility());
        // hide sets the ad view to GONE and makes the current popup window untouchable.
        assertFalse(popup.popupWindow.isTouchable());
    }
}

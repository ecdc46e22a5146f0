package tech.valmedex;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.obtador.ads.core.download.DownloadUtils;
import com.obtador.ads.core.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Event reports go to the local server, so the tests can count them under "/event".
        server.useForEvents(app);
    }

    /**
     * Registers an outside activity for a VIEW intent of that url, so the package manager resolves
     * it.
     */
    private void resolvable(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.other";
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aDeepLinkOpensTheAppAndFiresItsTracks() throws Exception {
        AdRequest2 bid = new AdRequest2();
        bid.deepLink = new AdRequest2.DeepLink();
        bid.deepLink.url = "game://open";
        bid.deepLink.openTracks.add(server.url("/open"));
        bid.deepLink.successTracks.add(server.url("/success"));
        bid.deepLink.failTracks.add(server.url("/fail"));
        resolvable("game://open");

        // The deep link resolves, so it is opened directly. Its open and success tracks fire, its
        // fail track never does, and two events are reported.
        ClickHandler.handleClick(app, bid);

        assertEquals("game://open", nextActivity().getDataString());
        server.await("/success", 1);
        server.await("/event", 2);
        assertEquals(1, server.count("/open"));
        assertEquals(0, server.count("/fail"));
    }

    @Test
    public void aDeepLinkNobodyTakesFallsBackToTheLandingPage() throws Exception {
        AdRequest2 bid = new AdRequest2();
        bid.landingUrl = "https://landing.test/page";
        bid.deepLink = new AdRequest2.DeepLink();
        bid.deepLink.url = "game://open";
        bid.deepLink.failTracks.add(server.url("/fail"));

        ClickHandler.handleClick(app, bid);

        // The bid reaches WebViewActivity serialized under "bid_info".
        Intent started = nextActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(bid.landingUrl, ((AdRequest2) started.getSerializableExtra("bid_info")).landingUrl);
        server.await("/fail", 1);
    }

    @Test
    public void anAppAdOpensTheMarket() {
        AdRequest2 bid = new AdRequest2();
        bid.actionType = 1;
        bid.marketUrl = "market://details?id=com.game";
        bid.appInfo.packageName = "com.game";
        // The market url resolves, so the click opens the market instead of downloading.
        resolvable(bid.marketUrl);

        ClickHandler.handleClick(app, bid);

        assertEquals(bid.marketUrl, nextActivity().getDataString());
    }

    @Test
    public void anAppAdWithoutMarketDownloadsAndInstallsTheApk() throws Exception {
        // 5000 bytes, checked against the file's length once the download ends.
        server.bodies.put("/game.apk", new byte[5000]);
        AdRequest2 bid = new AdRequest2();
        bid.actionType = 1;
        bid.landingUrl = server.url("/game.apk");
        bid.appInfo.appName = "Game";

        ClickHandler.handleClick(app, bid);
        DownloadUtils utils = DownloadUtils.l();
        // The apk file is named from appInfo.appName, here "Game.apk", under the "adxdownload"
        // external files dir.
        String path = new File(utils.l.getExternalFilesDir("adxdownload"), "Game.apk").getAbsolutePath();
        assertTrue(utils.d.containsKey(path));

        // Once the path is gone from utils.d, the file holds all 5000 bytes and an install intent
        // has been started.
        LocalServer.until(() -> !utils.d.containsKey(path));
        assertEquals(5000, new File(path).length());
        Intent install = nextActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

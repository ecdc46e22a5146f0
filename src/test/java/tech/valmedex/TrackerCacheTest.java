package tech.valmedex;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrackerCacheTest {
    @Rule
    public final LocalServer server = new LocalServer();

    private static int files(File dir) {
        String[] names = dir.list();
        // list() gives null for a missing directory, counted as zero files.
        return names == null ? 0 : names.length;
    }

    @Test
    public void aFailedTrackOrEventIsCachedAndSentAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.useForEvents(app);
        // The singleton is reset so the cache binds to this test's application and directories.
        java.lang.reflect.Field instance = TrackerCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a fresh cache on this test's application
        TrackerCache cache = TrackerCache.getInstance(app);
        // 500 and 503 are cached for a resend; the 404 click is not.
        server.fail("/imp", 500);
        server.fail("/event", 503);
        server.fail("/click", 404);

        TrackerHelper.sendTrackUrls(app, Collections.singletonList(server.url("/imp")));
        TrackerHelper.sendTrackUrls(app, Collections.singletonList(server.url("/click")));
        EventReporter.reportEvent(app, 340, null, new AdRequest2());
        // Two track URLs failed but only one file is written: the 404 click is dropped.
        LocalServer.until(() -> files(cache.trackDir) == 1 && files(cache.eventDir) == 1);

        cache.resend();
        // Two hits each: the first send and the resend.
        server.await("/imp", 2);
        server.await("/event", 2);
        // A resend that succeeds removes its cache files.
        LocalServer.until(() -> files(cache.trackDir) == 0 && files(cache.eventDir) == 0);
        // The click was never sent again.
        assertEquals(1, server.count("/click"));
    }
}

package tech.valmedex;

import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadRequestQueueTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final List<String> results = new ArrayList<>();
    private final DownloadRequestQueue queue = new DownloadRequestQueue((char) 0);

    private DownloadRequest request(String path, File dest) {
        DownloadRequest request = new DownloadRequest(Uri.parse(server.url(path)));
        // uri is the destination file, and the callbacks report its last segment, e.g. "ok a.apk".
        request.uri = Uri.fromFile(dest);
        request.retryPolicy = new DownloadRetryPolicy();
        request.listener = new DownloadListener() {
            @Override
            public void onSuccess(DownloadRequest r) {
                results.add("ok " + r.uri.getLastPathSegment());
            }

            @Override
            public void onFailure(DownloadRequest r, String error) {
                results.add("fail " + r.uri.getLastPathSegment());
            }
        };
        return request;
    }

    @Test
    public void downloadsRetriesOnceAndReportsOnTheMainLooper() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // a answers 10000 bytes. b fails once with 500, then gets the default 200. c fails twice
        // (500, 503) and so uses up its single retry.
        server.bodies.put("/a.apk", new byte[10000]);
        server.fail("/b.apk", 500);
        server.fail("/c.apk", 500, 503);
        DownloadRequest a = request("/a.apk", new File(dir, "a.apk"));
        queue.requestQueue.add(a);
        queue.requestQueue.add(request("/b.apk", new File(dir, "b.apk")));
        queue.requestQueue.add(request("/c.apk", new File(dir, "c.apk")));
        LocalServer.until(() -> results.size() == 3);

        assertTrue(results.containsAll(java.util.Arrays.asList("ok a.apk", "ok b.apk", "fail c.apk")));
        assertEquals(10000, new File(dir, "a.apk").length());
        // Each path is asked for twice: b for its failure and its retry, c for its two failures.
        // There is no third try.
        assertEquals(2, server.count("/b.apk"));
        assertEquals(2, server.count("/c.apk"));
        // Finished requests, whether they succeeded or failed, leave activeRequests.
        assertTrue(queue.requestQueue.activeRequests.isEmpty());
    }

    @Test
    public void aCanceledRequestIsDroppedWithoutCallback() throws Exception {
        DownloadRequest canceled = request("/x.apk", new File(RuntimeEnvironment.getApplication().getFilesDir(), "x.apk"));
        canceled.canceled = true;
        queue.requestQueue.add(canceled);
        LocalServer.until(() -> queue.requestQueue.activeRequests.isEmpty());
        // A short extra wait so that a late download or callback would still show up in the
        // assertions.
        Thread.sleep(100);
        assertEquals(0, server.count("/x.apk"));
        assertTrue(results.isEmpty());
    }
}

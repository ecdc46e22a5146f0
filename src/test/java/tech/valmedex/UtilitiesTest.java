/*
 * Robolectric tests that run the utility classes against real inputs. A local HTTP server records
 * request headers and serves gzip or 404 replies. This checks that downloads send the expected
 * headers, decompress the body and return null on failure, and that the cache stores a file once
 * and then reuses it. Other tests cover connectivity and proxy state, AES round trips and digests,
 * JSON merging, event log lines, preference expiry, start of day, a named executor and a canvas
 * that absorbs a bad draw.
 */
package tech.valmedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    /**
     * Application context from Robolectric, shared by the tests for system services, preferences
     * and the cache.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fetchAndUrlCacheFromALocalServer() throws Exception {
        // Filled by the server handler so assertions can see how many requests arrived and which
        // headers the latest one carried.
        final AtomicInteger hits = new AtomicInteger();
        final AtomicReference<String> agent = new AtomicReference<>();
        final AtomicReference<String> doNotTrack = new AtomicReference<>();
        // Port 0 lets the OS choose a free port, read back from getAddress below, and backlog 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            agent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            doNotTrack.set(exchange.getRequestHeaders().getFirst("DNT"));
            // The path /missing answers 404 with no body (length -1), which exercises both the
            // null download result and the cache fallback.
            if (exchange.getRequestURI().getPath().equals("/missing")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The body is gzip-compressed and labelled with Content-Encoding, so plain text
                // coming back from download proves it was decompressed.
                ByteArrayOutputStream gz = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
                    out.write("hello video".getBytes("UTF-8"));
                }
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                // The declared length is the compressed size, because that is what is written to
                // the wire.
                exchange.sendResponseHeaders(200, gz.size());
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(gz.toByteArray());
                }
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("hello video", new String(NetworkFetcher.download(base + "/a", "ua-test"), "UTF-8"));
            assertEquals("ua-test", agent.get());
            assertEquals("1", doNotTrack.get());
            // A 404 makes download return null, here with a null user agent.
            assertNull(NetworkFetcher.download(base + "/missing", null));

            NetworkFetcher.ping(context, base + "/ping");
            // ping passes no agent, so the header must equal the one DeviceInfo reports for this
            // context.
            assertEquals(DeviceInfo.getUserAgent(context), agent.get());

            CacheManager cache = CacheManager.getInstance();
            String url = base + "/video.mp4";
            assertFalse(cache.hasCached(context, url));
            // The first call downloads and returns a local file path whose contents are the
            // decoded body.
            String path = cache.getCachedString(context, url);
            assertEquals("hello video", new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
            // The hit count is taken before the second call, so an unchanged count proves the
            // cached file was served without a new request.
            int before = hits.get();
            assertEquals(path, cache.getCachedString(context, url));
            assertEquals(before, hits.get());
            assertTrue(cache.hasCached(context, url));
            // When the download fails, the cache returns the original URL instead of a file path.
            assertEquals(base + "/missing", cache.getCachedString(context, base + "/missing"));
        } finally {
            // Stopped with zero delay in finally, so a failed assertion does not leave the server
            // bound.
            server.stop(0);
        }
    }

    @Test
    public void networkState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(DeviceInfo.isNetworkConnected(context));
        // Clearing the shadow's active network makes the device look offline, and the network type
        // then reads -1.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(DeviceInfo.isNetworkConnected(context));
        assertEquals(-1, DeviceInfo.getNetworkType(context));

        // A host with a numeric port gives status 1, an unparsable port gives 2, and with neither
        // property set the status is 0.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            assertEquals(1, NetworkUtils.getProxyStatus(context));
            System.setProperty("http.proxyPort", "port");
            assertEquals(2, NetworkUtils.getProxyStatus(context));
        } finally {
            // System properties are JVM-wide, so they are cleared in finally to keep them out of
            // later tests.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(0, NetworkUtils.getProxyStatus(context));
    }

    @Test
    public void aesRoundTripAndHashes() throws Exception {
        String key = "000102030405060708090a0b0c0d0e0f";
        String iv = "0f0e0d0c0b0a09080706050403020100";
        byte[] plain = "secret text".getBytes("UTF-8");
        byte[] sealed = AesCrypto.AesCipher.encrypt(plain, key, iv);
        // ISO-8859-1 maps each byte to exactly one char, so searching the string shows whether the
        // plaintext word survived in the ciphertext.
        assertFalse(new String(sealed, "ISO-8859-1").contains("secret"));
        assertArrayEquals(plain, AesCrypto.AesCipher.decrypt(sealed, key, iv));

        // All four helpers hash "abc". Md5Utils gives uppercase hex and the others give lowercase,
        // and the last one is SHA-1.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.hexDigest("abc".getBytes("UTF-8")));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils2.md5Hex("abc", true));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.sha1("abc"));
    }

    @Test
    public void jsonHelpers() throws Exception {
        JSONObject src = new JSONObject().put("a", 1).put("b", "x");
        JSONObject dst = new JSONObject().put("b", "old").put("c", true);
        // copyInto writes every key of src into dst and overwrites the shared key b, so dst ends
        // with a, b and c: three entries, with b now "x".
        JsonUtils2.copyInto(src, dst);
        assertEquals(3, dst.length());
        assertEquals(1, dst.getInt("a"));
        assertTrue(dst.getBoolean("c"));
        assertEquals("x", JsonUtils2.getString(dst, "b"));
        // optString gives an empty string for a missing key and null when the object itself is
        // null.
        assertEquals("", JsonUtils.optString(dst, "none"));
        assertNull(JsonUtils.optString(null, "a"));
    }

    @Test
    public void eventTrackedWithItsSlots() {
        // The log is cleared first so only this test's lines are compared.
        ShadowLog.clear();
        EventTracker.setContext(context);
        // Each event logs category/action followed by its filled slot: the long goes under value,
        // the string under label, and null arguments are left out.
        EventTracker.trackEvent("shop", "buy", 300L, null);
        EventTracker.trackEvent("shop", "open", "banner", null, null);
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventManager.TAG)) log.append(item.msg).append('\n');
        assertEquals("shop/buy {value=300}\nshop/open {label=banner}\n", log.toString());
    }

    @Test
    public void preferenceExpiresAndStartOfDay() {
        SharedPreferences prefs = context.getSharedPreferences("expiry-test", Context.MODE_PRIVATE);
        // After construction with the last argument true, a timestamp exists, and expiry is
        // strict: stamp + 1000 is still fresh, stamp + 1001 is expired.
        PrefExpiry expiry = new PrefExpiry(prefs, "stamp", 1000, true);
        long stamp = expiry.getTimestamp();
        assertFalse(expiry.isExpiredAt(stamp + 1000));
        assertTrue(expiry.isExpiredAt(stamp + 1001));
        // A key that was never written counts as expired.
        assertTrue(new PrefExpiry(prefs, "never-set", 1000).isExpired());

        Calendar c = Calendar.getInstance();
        // 17:42:13.789 on 5 March must map to midnight of the same day in the default time zone,
        // with milliseconds zeroed.
        c.set(2024, Calendar.MARCH, 5, 17, 42, 13);
        c.set(Calendar.MILLISECOND, 789);
        long start = DateUtils.startOfDay(c.getTimeInMillis());
        c.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), start);
    }

    @Test
    public void safeExecutorAndCanvas() throws Exception {
        SafeExecutor safe = new SafeExecutor();
        // Tasks run on a thread named safe_thread, and the five-second timeout keeps a stuck
        // executor from hanging the test.
        assertEquals("safe_thread", safe.getExecutor().submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Two ints cannot fill a 4x4 area with stride 4, so the plain Canvas call must throw
        // ArrayIndexOutOfBoundsException.
        int[] tooFew = new int[2];
        try {
            new Canvas(bitmap).drawBitmap(tooFew, 0, 4, 0f, 0f, 4, 4, false, null);
            fail("a plain canvas throws");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        // SafeCanvas accepts the same call without throwing, and the test passes simply by
        // reaching the end.
        new SafeCanvas(bitmap).drawBitmap(tooFew, 0, 4, 0f, 0f, 4, 4, false, null);
    }
}

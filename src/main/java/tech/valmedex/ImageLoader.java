package tech.valmedex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL (http, https or file), through the disk cache it was initialised with.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Volatile, because init may run on one thread while loads run on pool threads.
     */
    private volatile ImageCache cache;
    /**
     * At most three loads run at once. Further loads wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return cache != null;
    }

    public void init(ImageCache cache) {
        this.cache = cache;
    }

    /** Loads the image off the main thread and shows it on the target's view when it arrives. */
    public void displayImage(final String url, final ImageTarget target) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                if (bitmap == null) {
                    return;
                }
                // Only the main thread may touch views. A failed load posts nothing, so the target
                // keeps its current image.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** Loads the image on the calling thread; null when it cannot be had. */
    public static Bitmap loadBitmap(String url) {
        // Returns without touching the cache or the network.
        if (url == null || url.isEmpty()) {
            return null;
        }
        ImageCache cache = INSTANCE.cache;
        // Without init, or with disk caching off, every call downloads the image.
        ImageDiskCache disk = cache == null ? null : cache.diskCache();
        try {
            File file = disk == null ? null : disk.get(url);
            Bitmap bitmap;
            if (file != null) {
                // A cached file that does not decode gives null and is not fetched again.
                bitmap = BitmapFactory.decodeFile(file.getPath());
            } else {
                byte[] data = fetch(url);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Only bytes that decoded to a bitmap are stored.
                if (bitmap != null && disk != null) {
                    disk.put(url, data);
                }
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            DebugLog.error("ImageLoader", e);
            return null;
        }
    }

    /**
     * The whole body is read into memory. Connect and read timeouts are 10 s each.
     */
    private static byte[] fetch(String url) throws IOException {
        URLConnection conn = new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

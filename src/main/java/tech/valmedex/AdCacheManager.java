package tech.valmedex;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * The house-ad video cache: a video is kept as a file named after its URL under the app's cache
 * directory, and played from there when present.
 */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty key is never cached, so getCachedUrl hands it back unchanged.
     */
    public boolean isCached(Context context, String key) {
        return !TextUtils.isEmpty(key) && file(context, key).isFile();
    }

    /** The cached file's URI when the video is cached, else the video's own URL. */
    public String getCachedUrl(Context context, String key) {
        return isCached(context, key) ? Uri.fromFile(file(context, key)).toString() : key;
    }

    private static File file(Context context, String key) {
        // The file name is the key's hash in hex plus its length: hash 0x1a2b and length 40 give
        // "1a2b_40".
        return new File(new File(context.getCacheDir(), "nath_video_cache"), Integer.toHexString(key.hashCode()) + "_" + key.length());
    }
}

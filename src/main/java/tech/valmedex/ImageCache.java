package tech.valmedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * The caches ImageLoader reads before it fetches an image: a memory cache of bitmaps and a disk
 * cache under the app's cache directory, each as its options say.
 */
public final class ImageCache {
    final ImageCacheOptions options;
    final LruCache<String, Bitmap> memory;

    private ImageCache(Context context, ImageCacheOptions options) {
        this.options = options;
        this.memory = options.cacheInMemory ? new LruCache<String, Bitmap>(32) : null;
        if (options.cacheOnDisk && options.diskCache != null) {
            options.diskCache.setDirectory(new File(context.getCacheDir(), "image_cache"));
        }
    }

    ImageDiskCache diskCache() {
        return options.cacheOnDisk ? options.diskCache : null;
    }

    public static final class Builder {
        private final Context context;
        private ImageCacheOptions options = new ImageCacheOptions.Builder().cacheInMemory(true).build();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setOptions(ImageCacheOptions options) {
            this.options = options;
            return this;
        }

        public ImageCache build() {
            return new ImageCache(context, options);
        }
    }
}

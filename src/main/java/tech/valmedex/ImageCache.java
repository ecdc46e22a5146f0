package tech.valmedex;

import android.content.Context;

import java.io.File;

/**
 * The cache ImageLoader reads before it fetches an image: a disk cache under the app's cache
 * directory, as its options say.
 */
public final class ImageCache {
    final ImageCacheOptions options;

    private ImageCache(Context context, ImageCacheOptions options) {
        this.options = options;
        // options must be set before build, or this throws. With disk caching off or no disk
        // cache, the disk cache gets no directory and stores nothing.
        if (options.cacheOnDisk && options.diskCache != null) {
            options.diskCache.setDirectory(new File(context.getCacheDir(), "image_cache"));
        }
    }

    ImageDiskCache diskCache() {
        // Returns null when disk caching is off, even if a disk cache was given.
        return options.cacheOnDisk ? options.diskCache : null;
    }

    public static final class Builder {
        private final Context context;
        private ImageCacheOptions options;

        public Builder(Context context) {
            // The application context is kept, so the cache does not hold on to an Activity.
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

package tech.valmedex;

/**
 * Where ImageLoader keeps the images it fetched: on disk or not (there is no memory cache;
 * cacheInMemory is accepted and not kept).
 */
public final class ImageCacheOptions {
    final boolean cacheOnDisk;
    final ImageDiskCache diskCache;

    private ImageCacheOptions(Builder builder) {
        this.cacheOnDisk = builder.cacheOnDisk;
        this.diskCache = builder.diskCache;
    }

    public static final class Builder {
        /**
         * These default to false and null, so disk caching needs both setters.
         */
        private boolean cacheOnDisk;
        private ImageDiskCache diskCache;

        public Builder cacheInMemory(boolean cacheInMemory) {
            // The value is dropped, so memory caching is never on.
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder diskCache(ImageDiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public ImageCacheOptions build() {
            return new ImageCacheOptions(this);
        }
    }
}

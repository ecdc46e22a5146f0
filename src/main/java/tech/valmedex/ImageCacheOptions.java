package tech.valmedex;

/**
 * Where ImageLoader keeps the images it fetched: in memory, on disk, or both.
 */
public final class ImageCacheOptions {
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final ImageDiskCache diskCache;

    private ImageCacheOptions(Builder builder) {
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.diskCache = builder.diskCache;
    }

    public static final class Builder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private ImageDiskCache diskCache;

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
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

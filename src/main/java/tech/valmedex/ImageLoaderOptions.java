package tech.valmedex;

import android.graphics.Bitmap;

/**
 * How the ad framework's image loader caches and decodes an image.
 */
public class ImageLoaderOptions {
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final Bitmap.Config bitmapConfig;
    final ImageScaleType imageScaleType;

    private ImageLoaderOptions(ImageLoaderOptionsBuilder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
        imageScaleType = builder.imageScaleType;
    }

    public static class ImageLoaderOptionsBuilder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private ImageScaleType imageScaleType = ImageScaleType.NONE;

        public ImageLoaderOptionsBuilder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public ImageLoaderOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public ImageLoaderOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public ImageLoaderOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}

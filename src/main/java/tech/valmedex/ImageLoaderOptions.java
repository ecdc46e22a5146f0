package tech.valmedex;

import android.graphics.Bitmap;

/**
 * How the ad framework's image loader caches and decodes an image. Nothing reads the settings, so
 * none is kept.
 */
public class ImageLoaderOptions {
    public static class ImageLoaderOptionsBuilder {
        /**
         * Each setter ignores its value and returns the builder, so call chains still work.
         */
        public ImageLoaderOptionsBuilder cacheInMemory(boolean cacheInMemory) {
            return this;
        }

        public ImageLoaderOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
            return this;
        }

        public ImageLoaderOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
            return this;
        }

        public ImageLoaderOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
            return this;
        }

        /**
         * Every build returns a new, empty options object.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions();
        }
    }
}

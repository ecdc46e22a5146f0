package tech.valmedex;

import android.content.Context;

/**
 * The ad framework's image loader settings: memory cache size and default options. Nothing reads
 * them, so none is kept.
 */
public class ImageLoaderConfig {
    public static class ImageLoaderConfigBuilder {
        /**
         * The context is not kept.
         */
        public ImageLoaderConfigBuilder(Context context) {
        }

        public ImageLoaderConfigBuilder memoryCacheSize(int memoryCacheSize) {
            return this;
        }

        public ImageLoaderConfigBuilder defaultOptions(ImageLoaderOptions defaultOptions) {
            return this;
        }

        /**
         * Every build returns a new, empty config, whatever was set.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig();
        }
    }
}

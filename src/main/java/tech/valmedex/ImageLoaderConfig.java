package tech.valmedex;

import android.content.Context;

/**
 * The ad framework's image loader settings: memory cache size and default options.
 */
public class ImageLoaderConfig {
    final Context context;
    final int memoryCacheSize;
    final ImageLoaderOptions defaultOptions;

    private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
        context = builder.context;
        memoryCacheSize = builder.memoryCacheSize;
        defaultOptions = builder.defaultOptions;
    }

    public static class ImageLoaderConfigBuilder {
        private final Context context;
        private int memoryCacheSize;
        private ImageLoaderOptions defaultOptions;

        public ImageLoaderConfigBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ImageLoaderConfigBuilder memoryCacheSize(int memoryCacheSize) {
            this.memoryCacheSize = memoryCacheSize;
            return this;
        }

        public ImageLoaderConfigBuilder defaultOptions(ImageLoaderOptions defaultOptions) {
            this.defaultOptions = defaultOptions;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}

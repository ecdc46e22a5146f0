package tech.valmedex;

/**
 * The ad framework's image loader: set up once at init, let go at release.
 */
public class ImageLoader2 {
    private static final ImageLoader2 instance = new ImageLoader2();
    private ImageLoaderConfig config;

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public synchronized void init(ImageLoaderConfig config) {
        if (this.config == null) {
            this.config = config;
        }
    }

    public synchronized void destroy() {
        config = null;
    }
}

package tech.valmedex;

/**
 * The ad framework's image loader, set up at init and let go at release; it keeps no settings,
 * since nothing loads images through it.
 */
public class ImageLoader2 {
    private static final ImageLoader2 instance = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    /**
     * The config is discarded. init and destroy have no effect however often they are called.
     */
    public synchronized void init(ImageLoaderConfig config) {
    }

    public synchronized void destroy() {
    }
}

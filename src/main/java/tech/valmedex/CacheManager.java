/*
 * Lazily created singleton around a UrlCache keyed by URL. Each public lookup first calls
 * initCache, so the cache is built on first use from the application context, with a limit of 10
 * files and 100 MB. getInstance uses double-checked locking.
 */
package tech.valmedex;

import android.content.Context;

public class CacheManager {
    private UrlCache cache;

    private static CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null)
                    instance = new CacheManager();
            }
        }
        return instance;
    }


    private CacheManager() {

    }

    private void initCache(Context context) {
        if (cache == null) {
            // 100L * 1024 * 1024 is 104,857,600 bytes. The long literal keeps the multiplication
            // in long arithmetic.
            cache = new UrlCache.Builder(context.getApplicationContext()).maxFileCount(10).maxSize(100L * 1024 * 1024).build();
        }
    }

    public final String getCachedString(Context context,String url){
        initCache(context);
        return cache.get(url);
    }

    public final boolean hasCached(Context context,String url){
        initCache(context);
        return cache.contains(url);
    }
}

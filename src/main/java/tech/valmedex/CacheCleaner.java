package tech.valmedex;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Deletes the ad framework's cached files older than a week.
 */
public class CacheCleaner {
    static final String CACHE_DIR = "taurusx";
    private static final long MAX_AGE = TimeUnit.DAYS.toMillis(7);

    public static void clean(Context context) {
        // listFiles gives null when the folder is missing. Only plain files at the top level are
        // aged; subfolders stay.
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > MAX_AGE) {
                file.delete();
            }
        }
    }
}

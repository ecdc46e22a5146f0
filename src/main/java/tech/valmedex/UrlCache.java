package tech.valmedex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Disk cache of downloaded URLs. get(url) gives the path of the cached copy, downloading it on a miss;
 * when the download fails it gives the url back. Least recently used files go first once the cache
 * holds more than maxFileCount files or maxSize bytes.
 */
public class UrlCache {
    final File dir;
    final int maxFileCount;
    final long maxSize;

    UrlCache(File dir, int maxFileCount, long maxSize) {
        this.dir = dir;
        this.maxFileCount = maxFileCount;
        this.maxSize = maxSize;
    }

    File fileOf(String url) {
        try {
            // The file name is HashUtils.md5 of the url, so one url always maps to one file. A
            // checked failure is rethrown as IllegalStateException.
            return new File(dir, HashUtils.md5(url));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean contains(String url) {
        return fileOf(url).exists();
    }

    public synchronized String get(String url) {
        File file = fileOf(url);
        if (file.exists()) {
            // Touching the modification time marks the file as recently used; trim orders files by
            // it.
            file.setLastModified(System.currentTimeMillis());
            return file.getAbsolutePath();
        }
        // The body is written to a side file and renamed in, so contains and get never see a
        // partly written file under the cache name.
        File tmp = new File(dir, file.getName() + ".download");
        FileOutputStream out = null;
        try {
            byte[] body = NetworkFetcher.download(url, null);
            // A failed download returns the url itself, as every failure below does.
            if (body == null) return url;
            dir.mkdirs();
            out = new FileOutputStream(tmp);
            out.write(body);
            out.close();
            out = null;
            if (!tmp.renameTo(file)) return url;
            trim();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        } finally {
            IoUtils.closeQuietly(out);
            // Runs on every path. After a successful rename the side file is gone, and the delete
            // does nothing.
            tmp.delete();
        }
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Newest first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long total = 0;
        for (int i = 0; i < files.length; i++) {
            total += files[i].length();
            // The running total counts deleted files too, so after the first overflow every older
            // file goes. With maxSize 8 and sizes 5, 5, 1, the totals are 5, 10 and 11, and only
            // the first file stays.
            if (i >= maxFileCount || total > maxSize) files[i].delete();
        }
    }

    public static class Builder {
        private final File dir;
        /**
         * No limit unless set.
         */
        private int maxFileCount = Integer.MAX_VALUE;
        private long maxSize = Long.MAX_VALUE;

        public Builder(Context context) {
            this.dir = new File(context.getCacheDir(), "url-cache");
        }

        public Builder maxFileCount(int count) {
            this.maxFileCount = count;
            return this;
        }

        public Builder maxSize(long bytes) {
            this.maxSize = bytes;
            return this;
        }

        public UrlCache build() {
            return new UrlCache(dir, maxFileCount, maxSize);
        }
    }
}

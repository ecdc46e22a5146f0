package tech.valmedex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Image files kept on disk, one per URL, holding at most maxFiles files (the oldest go first).
 */
public final class ImageDiskCache {
    private final int maxFiles;
    private File dir;

    public ImageDiskCache(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    void setDirectory(File dir) {
        this.dir = dir;
        // The result of mkdirs is ignored. A directory that cannot be made shows up as an
        // IOException in put.
        dir.mkdirs();
    }

    /** The file that holds the image of this URL, or null when there is none. */
    synchronized File get(String url) {
        File file = fileFor(url);
        return file != null && file.isFile() ? file : null;
    }

    /**
     * Synchronized, so a write and its trim never interleave with another get or put on this
     * instance.
     */
    synchronized void put(String url, byte[] data) throws IOException {
        File file = fileFor(url);
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        File[] files = dir.listFiles();
        // Oldest files are trimmed by modification time. The file just written is normally the
        // newest, and maxFiles 0 removes everything.
        if (files != null && files.length > maxFiles) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (int i = 0; i < files.length - maxFiles; i++) {
                files[i].delete();
            }
        }
    }

    private File fileFor(String url) {
        // The file name comes from the hash and the length, for example "1a2b_20". Two URLs that
        // share both share one file.
        return dir == null ? null : new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }
}

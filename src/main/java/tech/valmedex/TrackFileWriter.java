package tech.valmedex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** Writes one entry of the tracking retry cache. */
public final class TrackFileWriter {
    public static void write(String content, File dir, String fileName) throws IOException {
        // If the directory cannot be made, opening the file below throws the IOException instead.
        dir.mkdirs();
        // Replaces any earlier file of that name. The stream is closed even when the write fails.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(Charset.forName("UTF-8")));
        }
    }
}

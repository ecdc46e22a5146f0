/*
 * Gzip-compresses a byte array in memory and returns the compressed bytes.
 */
package tech.valmedex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class Codec {
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream(data.length/8);
        GZIPOutputStream z = new GZIPOutputStream(bo);
        z.write(data);
        z.flush();
        // close() finishes the gzip stream and writes its trailer, so reading bo before this step
        // would give incomplete output.
        z.close();
        return bo.toByteArray();
    }

}

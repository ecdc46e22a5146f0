/*
 * Copies streams through a fixed-size buffer, reads a whole stream into memory, and closes
 * resources without throwing. None of the copy methods closes the streams it is given.
 */
package tech.valmedex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helper methods for working with streams
 */
public final class StreamUtils {

    private static final byte[] buffer = new byte[63];

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return copy(in, out, 8024);
    }

    public static long copy(InputStream in, OutputStream out, int bufSize) throws IOException {
        byte[] buff = new byte[bufSize];
        int len;
        long count = 0L;
        // The loop stops when read returns 0 or -1, so a bufSize of 0 copies nothing. The return
        // value is the total number of bytes written.
        while ((len = in.read(buff)) > 0) {
            out.write(buff, 0, len);
            count += len;
        }
        return count;
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads until end of stream and holds all of it in memory; the caller still owns and
        // closes in.
        copy(in, out);
        return out.toByteArray();
    }

    /**
     * Closes quietly.
     *
     * @param c the object to close
     */
    public static void closeQuietly(Object c) {
        if (c == null)
            return;
        try {
            // Tries Closeable first, and on current platform versions that branch also handles
            // Cursor. Other objects get a reflective no-argument method named by
            // CLOSE_METHOD_NAME, found only among methods declared on the object's own class.
            // Every failure is printed and swallowed.
            if (c instanceof Closeable) {
                ((Closeable) c).close();
            } else if (c instanceof Cursor) {
                ((Cursor) c).close();
            } else if (c instanceof SQLiteDatabase) {
                ((SQLiteDatabase) c).close();
            } else {
                c.getClass().getDeclaredMethod(StringConstants.CLOSE_METHOD_NAME).invoke(c);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}

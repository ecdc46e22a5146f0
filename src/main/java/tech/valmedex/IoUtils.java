/*
 * Stream and resource helpers: copying one stream into another in fixed-size chunks, reading a
 * whole stream into a byte array, and closing arbitrary resources while swallowing any failure.
 */
package tech.valmedex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
	public static long copy(final InputStream in, final OutputStream out) throws IOException {
		// Copies through an 8024-byte buffer.
		return copyBuffered(in, out, 8024);
	}

	public static long copyBuffered(InputStream in, OutputStream out, int bufferSize) throws IOException {
		long count = 0;
		final byte[] b = new byte[bufferSize];
		for (; ; ) {
			final int len = in.read(b);
			// Ends at end of stream, when read returns -1. A zero bufferSize also ends the loop at
			// once, with a count of 0.
			if (len <= 0) break;
			out.write(b, 0, len);
			count += len;
		}
		return count;
	}

	public static byte[] readBytes(final InputStream is) throws IOException {
		final ByteArrayOutputStream result = new ByteArrayOutputStream();
		// The input is read to its end but is not closed here.
		copy(is, result);
		return result.toByteArray();
	}

	public static void closeQuietly(Object obj) {
		if (obj == null) return;
		try {
			// Objects of none of the known types are closed by reflection on a method named by
			// Strings.CLOSE_METHOD. getDeclaredMethod finds only methods declared on the runtime
			// class itself, not inherited ones.
			if (obj instanceof Closeable) ((Closeable) obj).close();
			else if (obj instanceof Cursor) ((Cursor) obj).close();
			else if (obj instanceof SQLiteDatabase) ((SQLiteDatabase) obj).close();
			else obj.getClass().getDeclaredMethod(Strings.CLOSE_METHOD).invoke(obj);
		} catch (Throwable ex) {
			// Every failure, including a missing method, is printed and dropped.
			ex.printStackTrace();
		}
	}


}

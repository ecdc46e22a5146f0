/*
 * Provides string, timing and hashing helpers. md5 and sha1 digest a string and render the bytes
 * as lowercase hex through toHex.
 */
package tech.valmedex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
	
	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
        '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
	
	/**
	 * Seconds are converted to whole milliseconds, so 1.5 sleeps for 1500 ms. An interruption is
	 * printed and swallowed rather than thrown.
	 */
	public static void sleepSeconds(double seconds) {
    try {
        Thread.sleep((long)(seconds * 1000));
    } catch (InterruptedException e) {
        e.printStackTrace();
    }
  }

	public static String md5(String vstr) throws NoSuchAlgorithmException {
		MessageDigest alg = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset, so non-ASCII input can hash differently on
		// different platforms.
		byte[] digest = alg.digest(vstr.getBytes());
		return toHex(digest);
	}

	public static String sha1(String vstr) throws NoSuchAlgorithmException {
		MessageDigest alg = MessageDigest.getInstance("SHA-1");
		byte[] digest = alg.digest(vstr.getBytes());
		return toHex(digest);
	}
	
	public static String toHex(byte[] bytes) {
		// Each byte becomes exactly two characters, so the capacity is twice the byte count.
		StringBuilder hexStr = new StringBuilder(bytes.length << 1);
		int i, j;
		for (i = 0; i < bytes.length; i++) {
			// Masking before shifting keeps the index between 0 and 15 even for negative bytes.
			// For example, byte 0xA7 gives a high nibble of 10 ('a') and a low nibble of 7, which
			// produces "a7".
			j = (bytes[i] & 0xF0) >>> 4;
			hexStr.append(hexDigits[j]);
			j = bytes[i] & 0x0F;
			hexStr.append(hexDigits[j]);
		}
		return hexStr.toString();
	}

}

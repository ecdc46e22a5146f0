/*
 * Computes MD5 digests of byte arrays, or of strings encoded as UTF-8, and turns them into hex
 * through HexCodec, with the letter case chosen by the lowerCase flag. Each call gets a fresh
 * MessageDigest, so no digest state is shared between calls or threads.
 */
package tech.valmedex;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils2 {
	public static String md5Hex(final byte[] bytes, boolean lowerCase) throws NoSuchAlgorithmException {
		byte[] md5 = md5(bytes);
		return HexCodec.encode(md5, lowerCase);
	}

	public static String md5Hex(final byte[] bytes) throws NoSuchAlgorithmException {
		// The one-argument forms pass false for lowerCase.
		return md5Hex(bytes, false);
	}

	public static String md5Hex(final String s, boolean lowerCase) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		byte[] md5 = md5(s);
		return HexCodec.encode(md5, lowerCase);
	}

	public static String md5Hex(final String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		return md5Hex(s, false);
	}

	public static byte[] md5(final byte[] bytes) throws NoSuchAlgorithmException {
		final MessageDigest digest = MessageDigest.getInstance("MD5");
		// MD5 always yields 16 bytes.
		return digest.digest(bytes);
	}

	public static byte[] md5(final String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// A null string throws NullPointerException here.
		return md5(s.getBytes("utf-8"));
	}
}

/*
 * Computes MD5 digests and their hex text through HexCodec. The single-argument hexDigest passes
 * lowercase=false, as getDeviceLevel uses it.
 */
package tech.valmedex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String hexDigest(byte[] input, boolean lowercase) throws NoSuchAlgorithmException {
        return HexCodec.encode(md5(input), lowercase);
    }

    public static String hexDigest(byte[] input) throws NoSuchAlgorithmException {
        return hexDigest(input, false);
    }

    public static byte[] md5(byte[] input) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(input);
    }
}

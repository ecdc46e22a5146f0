package tech.valmedex;

import java.util.Locale;

/**
 * Hex text of bytes and back.
 */
public final class HexCodec {
    public static String encode(byte[] bytes, boolean lowercase) {
        String hex = HashUtils.toHex(bytes);
        // Locale.US keeps the device locale from changing the letters a-f.
        return lowercase ? hex : hex.toUpperCase(Locale.US);
    }

    public static byte[] decode(String hex) {
        // Each byte takes two digits, so "0aFF" decodes to {0x0A, (byte) 0xFF}. Both cases are
        // accepted, and any other character throws.
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex: " + hex);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    private HexCodec() {}
}

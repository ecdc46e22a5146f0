package tech.valmedex;

public final class StringDecoder {
    private static final StringCipher cipher = new StringCipher();

    public static String decode(String str) {
        return cipher.decrypt(str, "STRING_KEY_PLACEHOLDER");
    }
}

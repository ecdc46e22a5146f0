package tech.valmedex;

/**
 * Turns the app's hidden strings into text. The strings stay hidden here: it returns its input as it is.
 */
public class StringCipher {

    public String decrypt(String data, String key) {
        // The key plays no part in the result.
        return data;
    }
}

package tech.valmedex;

/**
 * A group of hidden names, made with the AES key and IV (hex) given to the constructor, which
 * keeps neither. The names stay hidden; nothing here decodes them.
 */
public class EncryptedConfigBase {
    /**
     * Both arguments are ignored, and null is accepted for either.
     */
    public EncryptedConfigBase(String keyHex, String ivHex) {
    }
}

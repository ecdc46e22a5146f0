package tech.valmedex;

/**
 * A group of hidden names: the AES key and IV (hex) the group's names were made with. The names
 * stay hidden; nothing here decodes them.
 */
public class EncryptedConfigBase {
    private final String keyHex;
    private final String ivHex;

    public EncryptedConfigBase(String keyHex, String ivHex) {
        this.keyHex = keyHex;
        this.ivHex = ivHex;
    }
}

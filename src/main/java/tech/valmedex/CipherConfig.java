/*
 * Lazily creates one shared CipherConfig using double-checked locking. If the constructor throws,
 * the stack trace is printed and null is returned, and the next call tries again.
 */
package tech.valmedex;

public class CipherConfig extends EncryptedConfigBase {
    private static CipherConfig instance;

    public static CipherConfig getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (CipherConfig.class) {
            if (instance != null) {
                return instance;
            }
            try {
                instance = new CipherConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    public CipherConfig() throws Exception {
        super("BD59CA3FFDDF184936425888F9442A83", "A7485473C6C3E23A55AFDBA6C92017DB");
    }
}

/*
 * Encrypts and decrypts byte arrays with a symmetric cipher whose key and IV arrive as hex
 * strings. Both methods decode them, build a new Cipher on every call and share no state, so
 * decrypting needs the same key, IV and transformation used to encrypt.
 */
package tech.valmedex;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static class AesCipher {
        public static byte[] encrypt(byte[] content, String key, String iv) {
            try {
                // The decoded key length must suit KEY_ALGORITHM; a wrong length makes init throw,
                // and that lands in the catch below.
                SecretKeySpec skeySpec = new SecretKeySpec(HexCodec.decode(key), StringConstants.KEY_ALGORITHM);
                IvParameterSpec spec = new IvParameterSpec(HexCodec.decode(iv));

                Cipher cipher = Cipher.getInstance(StringConstants.CIPHER_TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, spec);

                return cipher.doFinal(content);
            } catch (Exception e) {
                // Every checked failure, such as a bad hex key, wrong IV size or bad padding,
                // leaves as one unchecked RuntimeException holding only the message text.
                throw new RuntimeException(e.getMessage());
            }
        }

        public static byte[] decrypt(byte[] content, String key, String iv) {
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(HexCodec.decode(key), StringConstants.KEY_ALGORITHM);
                IvParameterSpec spec = new IvParameterSpec(HexCodec.decode(iv));

                Cipher cipher = Cipher.getInstance(StringConstants.CIPHER_TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, spec);

                return cipher.doFinal(content);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    }
}

/*
 * Pairs a ciphertext with the IV it was encrypted under; decrypting needs both.
 */
package app.security;

public class EncryptedData {

    public byte[] ciphertext, iv;

    public EncryptedData(byte[] ciphertext, byte[] iv) {
        this.ciphertext = ciphertext;
        this.iv = iv;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    public byte[] getIv() {
        return iv;
    }
}

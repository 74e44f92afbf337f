/*
 * Defines what CipherProvider.AndroidKeystoreCipher implements: make ciphers for a named key,
 * encrypt and decrypt with them, and save or load EncryptedData under a file name.
 */
package app.security;

import android.content.Context;

import androidx.annotation.Nullable;

import javax.crypto.Cipher;

public interface CipherStore {
    void save(EncryptedData data, Context context, String name, int mode, String fileName);

    @Nullable
    EncryptedData load(Context context, String name, int mode, String fileName);

    String decrypt(byte[] data, Cipher cipher);
    EncryptedData encrypt(String plaintext, Cipher cipher);

    Cipher createDecryptCipher(String name, byte[] iv);

    Cipher createEncryptCipher(String name);
}

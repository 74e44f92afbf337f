/*
 * Encrypts strings with AES/CBC/PKCS7 keys held in the Android Keystore and persists the results
 * through Hawk. A caller gets the shared CipherStore from getInstance, builds a cipher with
 * createEncryptCipher(name), and runs encrypt to get an EncryptedData holding the ciphertext and
 * IV. It then stores that object with save under fileName. To read it back, load(fileName) returns
 * the object, createDecryptCipher(name, iv) takes the same key name and the saved IV, and decrypt
 * yields the string. getOrCreateKey makes a 256-bit key for a name on first use and reuses it
 * afterwards.
 */
package app.security;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CipherProvider {

    public static CipherStore instance;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static CipherStore getInstance() {
        // The instance is created on the first call and reused. @RequiresApi limits this to API 23
        // and up, where KeyGenParameterSpec exists.
        if (instance == null) {
            instance = new AndroidKeystoreCipher();
        }

        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class AndroidKeystoreCipher implements CipherStore {

        public static String provider = "AndroidKeyStore";
        /**
         * These settings feed both newCipher and key generation. A key that already exists keeps
         * the block mode and padding it was created with, so changing them later no longer matches
         * existing keys.
         */
        public static String algorithm = KeyProperties.KEY_ALGORITHM_AES;
        public static String blockMode = KeyProperties.BLOCK_MODE_CBC;
        public static String padding = KeyProperties.ENCRYPTION_PADDING_PKCS7;
        public static int keySize = 256;

        @Override
        public void save(EncryptedData data, Context context, String name, int mode, String fileName) {
            Gson gson = new Gson();
            // Gson writes both byte arrays as JSON number arrays. Hawk stores the result
            // under fileName, so saving again with the same fileName replaces the earlier entry.
            String value = gson.toJson(data);
            Hawk.put(fileName, value);
        }

        @Override
        @Nullable
        public EncryptedData load(Context context, String name, int mode, String fileName) {

            // Hawk yields null when nothing is stored under fileName, and Gson turns a null string
            // into null, so load returns null in that case.
            String value = Hawk.get(fileName, null);
            Gson gson = new Gson();
            EncryptedData data = gson.fromJson(value, EncryptedData.class);

            return data;

        }

        @Override
        public String decrypt(byte[] data, Cipher cipher) {
            String plaintext = null;
            try {
                // Any exception from doFinal, for example when the key needs a user authentication
                // that has not happened, is printed and null is returned.
                byte[] plainText = cipher.doFinal(data);
                plaintext = new String(plainText, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return plaintext;
        }

        @Override
        public EncryptedData encrypt(String plaintext, Cipher cipher) {
            byte[] encryptedText = null;

            try {
                // PKCS7 pads to whole 16-byte blocks: a 5-byte UTF-8 string gives 16 bytes of
                // ciphertext, and a 16-byte string gives 32. If doFinal fails, ciphertext stays
                // null but the IV is still returned.
                encryptedText = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The cipher chose a random IV at init, and decryption needs it, so it travels with
            // the ciphertext.
            return new EncryptedData(encryptedText, cipher.getIV());
        }

        @Override
        public Cipher createDecryptCipher(String name, byte[] iv)  {
            Cipher cipher = null;
            try {
                cipher = newCipher();
                SecretKey key = getOrCreateKey(name);
                // The IV must be the one saved with the ciphertext. Any failure, including a null
                // IV, yields a null cipher instead of an exception.
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            } catch (Exception e) {
                e.printStackTrace();
                cipher = null;
            }

            return cipher;
        }

        @Override
        public Cipher createEncryptCipher(String name)  {
            Cipher cipher = null;
            try {
                cipher = newCipher();
                SecretKey key = getOrCreateKey(name);
                // No IV is passed, so the cipher generates one; failures return null instead of
                // throwing.
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (Exception e) {
                e.printStackTrace();
                cipher = null;
            }

            return cipher;
        }

        public final Cipher newCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
            String transformation = algorithm + "/" + blockMode + "/" + padding;
            return Cipher.getInstance(transformation);
        }

        public final SecretKey getOrCreateKey(String name) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException, CertificateException, IOException, UnrecoverableKeyException {
            KeyStore keyStore = KeyStore.getInstance(provider);
            keyStore.load(null); // Keystore must be loaded before it can be accessed
            Key key = keyStore.getKey(name, null);

            if (key != null) {
                return (SecretKey) key;
            }

            // Without a validity duration, each use of this key must be authorized by a user
            // authentication, such as a biometric prompt that holds the cipher.
            KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(name, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(blockMode)
                    .setEncryptionPaddings(padding)
                    .setKeySize(keySize)
                    .setUserAuthenticationRequired(true)
                    .build();

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, provider);
            keyGenerator.init(keySpec);

            // Generating through the AndroidKeyStore provider stores the key under name, so the
            // next getKey call finds it.
            return keyGenerator.generateKey();
        }

    }
}

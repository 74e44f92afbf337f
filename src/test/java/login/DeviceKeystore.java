/*
 * An in-memory security provider registered under the name "AndroidKeyStore" that serves a
 * KeyStore and an AES KeyGenerator. Both work on one static map from alias to key. Generator
 * stores each key it makes under the alias taken from the KeyGenParameterSpec it was initialised
 * with. Store reads, deletes and lists the same map, so a key made through KeyGenerator is then
 * returned by KeyStore.getKey for that alias. install empties the map and registers the provider
 * if no provider of that name is present.
 */
package login;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test stand-in for the device's "AndroidKeyStore" (its secure key hardware), which the host here
 * lacks: AES keys made by alias and kept in memory.
 */
public class DeviceKeystore extends Provider {

    /**
     * Shared by every Store and Generator instance and kept for the life of the JVM; only install
     * empties it.
     */
    static final Map<String, Key> keys = new HashMap<>();

    DeviceKeystore() {
        super("AndroidKeyStore", "1", "test stand-in for the device keystore");
        // The JCA looks up these property keys and creates the named classes by reflection, so
        // Store and Generator must stay public static classes with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    static void install() {
        keys.clear();
        // Checks by name, so a second install adds no second entry; the map above is emptied
        // either way.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeystore());
        }
    }

    public static class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an alias that was never stored gives null.
         */
        public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }
        /**
         * No certificate or encoded-key entries are kept, so the certificate queries around here
         * answer null or false.
         */
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        public void engineSetCertificateEntry(String alias, Certificate cert) { }
        public void engineDeleteEntry(String alias) { keys.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
        public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        public int engineSize() { return keys.size(); }
        public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing, so the load(null) that keystore clients call before use
         * succeeds and leaves the map as it is.
         */
        public void engineStore(OutputStream stream, char[] password) { }
        public void engineLoad(InputStream stream, char[] password) { }
    }

    public static class Generator extends KeyGeneratorSpi {
        String alias;
        SecureRandom random = new SecureRandom();

        protected void engineInit(SecureRandom random) { }
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails with ClassCastException; the alias is kept for the
            // next engineGenerateKey.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }
        /**
         * The requested size is ignored: every key is 32 random bytes, that is 256-bit AES.
         */
        protected void engineInit(int keysize, SecureRandom random) { }
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again for the same alias replaces the earlier key; without a spec-based
            // init the alias is null, which HashMap accepts as a key.
            keys.put(alias, key);
            return key;
        }
    }
}

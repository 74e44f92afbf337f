/*
 * Keeps a device ID encrypted behind a biometric check, using a key-backed cipher from
 * CipherProvider and prompts built by BiometricPromptFactory. Saving and loading follow the same
 * order: get the store, build a cipher, show the prompt with that cipher wrapped in a
 * CryptoObject, and use the cipher only inside the success callback, once authentication has
 * unlocked it. The encrypted record is kept under one fixed storage key, so a new save replaces
 * the old login. Below Android 6.0 every entry point returns early, giving false or doing nothing.
 */
package app.biometric;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;

import app.security.CipherProvider;
import app.security.CipherStore;
import app.security.EncryptedData;

import com.orhanobut.hawk.Hawk;

import javax.crypto.Cipher;

public class BiometricHelper {
    @Nullable
    public static CipherStore getKeyStore() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        return CipherProvider.getInstance();
    }

    public static boolean isBiometricAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        BiometricManager biometricManager = BiometricManager.from(context);

        // Only BIOMETRIC_SUCCESS counts; any other result code gives false.
        int checkResult = biometricManager.canAuthenticate();

        if(checkResult == BiometricManager.BIOMETRIC_SUCCESS){
            return true;
        }

        return false;
    }

    public static boolean hasStoredLogin(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        CipherStore keyStore = getKeyStore();

        if (keyStore == null) {
            return false;
        }

        // Finding a record under the fixed key is enough here; nothing is decrypted, so no prompt
        // is shown.
        EncryptedData cipherData = keyStore.load(context, "", 0, "BioLoginWrapperToken");
        return cipherData != null;
    }

    public static void clearStoredLogin() {
        Hawk.delete("BioLoginWrapperToken");
    }

    public static void loginWithBiometric(FragmentActivity activity, @Nullable DeviceIdCallback callback) {
        CipherStore keyStore = getKeyStore();

        if (keyStore == null) {
            return;
        }

        EncryptedData cipherData = keyStore.load(activity, "", 0, "BioLoginWrapperToken");
        if (cipherData == null) {
            return;
        }

        BiometricPrompt bp = BiometricPromptFactory.createBiometricPrompt(activity, result -> {
            BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
            Cipher cipher = cryptoObject.getCipher();

            // The result carries the cipher passed to authenticate below, now unlocked by the
            // check, so it can decrypt the saved ciphertext.
            String storedJson = keyStore.decrypt(cipherData.getCiphertext(), cipher);

            if(callback != null){
                callback.onDeviceIdRetrieved(new Gson().fromJson(storedJson, DeviceIdResponse.DeviceId.class));
            }
        });

        // Decryption needs the same key alias used for saving and the IV stored with the
        // ciphertext.
        Cipher cipher = keyStore.createDecryptCipher("Watsons", cipherData.getIv());
        if (cipher != null) {
            bp.authenticate(BiometricPromptFactory.createPromptInfo(activity), new BiometricPrompt.CryptoObject(cipher));
        }
    }

    public static void saveBiometricLogin(FragmentActivity activity, DeviceIdResponse.DeviceId deviceId, @Nullable SuccessCallback successCallback) {
        CipherStore keyStore = getKeyStore();

        if (keyStore == null) {
            return;
        }

        BiometricPrompt bp = BiometricPromptFactory.createBiometricPrompt(activity, result -> {
            BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
            Cipher cipher = cryptoObject.getCipher();

            // The device ID is stored as JSON and read back into the same Gson class type in
            // loginWithBiometric.
            String data = new Gson().toJson(deviceId, DeviceIdResponse.DeviceId.class);

            EncryptedData encryptedData = keyStore.encrypt(data, cipher);
            // Saving under the fixed key replaces any earlier record; the success callback runs
            // only after the save.
            keyStore.save(encryptedData, activity, "", 0, "BioLoginWrapperToken");

            if (successCallback != null) {
                successCallback.onSuccess();
            }
        });

        // With no cipher, no prompt is shown, so neither the save nor the callback happens.
        Cipher cipher = keyStore.createEncryptCipher("Watsons");
        if (cipher != null) {
            bp.authenticate(BiometricPromptFactory.createPromptInfo(activity), new BiometricPrompt.CryptoObject(cipher));
        }
    }

    public interface SuccessCallback{
        void onSuccess();
    }

    public interface DeviceIdCallback{
        void onDeviceIdRetrieved(DeviceIdResponse.DeviceId deviceId);
    }
}

/*
 * Builds the BiometricPrompt pieces used by BiometricHelper: a prompt bound to an activity, the
 * dialog text, and an adapter from the library's AuthenticationCallback to the one-method
 * AuthResultCallback. Only a successful authentication reaches AuthResultCallback; errors and
 * failed attempts end inside the adapter, so a caller gets no call when the user cancels or the
 * check fails.
 */
package app.biometric;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.asw.moneyback.R;

import java.util.concurrent.Executor;

public class BiometricPromptFactory {
    public static BiometricPrompt createBiometricPrompt(FragmentActivity activity, AuthResultCallback authResultCallback) {
        // The main executor makes the success callback, and any UI work done in it, run on the
        // main thread.
        Executor executor = ContextCompat.getMainExecutor(activity);

        BiometricPrompt.AuthenticationCallback authenticationCallback = createAuthCallback(authResultCallback);

        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, authenticationCallback);

        return biometricPrompt;
    }

    public static BiometricPrompt.PromptInfo createPromptInfo(Context context){
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();

        builder.setTitle(context.getString(R.string.biometric_auth_prompt_title));
        builder.setSubtitle(context.getString(R.string.biometric_auth_prompt_text));
        // Skips the extra confirm tap after a passive match.
        builder.setConfirmationRequired(false);
        // build() needs negative button text here, since device credentials are not enabled as a
        // fallback.
        builder.setNegativeButtonText(context.getString(R.string.general_cancel));

        return builder.build();
    }

    public static BiometricPrompt.AuthenticationCallback createAuthCallback(AuthResultCallback authResultCallback) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                String message = "errCode is " + errorCode + " and errString is: " + errString;
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                authResultCallback.onAuthResult(result);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        };
    }

    public interface AuthResultCallback{
        void onAuthResult(BiometricPrompt.AuthenticationResult result);
    }
}

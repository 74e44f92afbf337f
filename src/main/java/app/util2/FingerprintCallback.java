/*
 * Adapts FingerprintManager authentication callbacks to three abstract hooks that subclasses
 * implement: success with its result, error with its code and message, and a failed attempt. Help
 * messages from the system are dropped. Marked for API 23, where FingerprintManager was
 * introduced.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public abstract class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

    public Context context;


    public FingerprintCallback(Context context) {
        this.context = context;

    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

        onFingerprintError(errMsgId, errString);

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    }

    @Override
    public void onAuthenticationFailed() {

        onFingerprintFailed();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        onFingerprintSucceeded(result);

    }


    public abstract void onFingerprintSucceeded(FingerprintManager.AuthenticationResult result);

    public abstract void onFingerprintError(int errMsgId, CharSequence errString);

    public abstract void onFingerprintFailed();
}

/*
 * Checks, through a shared instance, whether fingerprint authentication can be used on this
 * device. getInstance stores the Context in a static field on every call, and
 * isFingerprintAvailable reads that field, so it always uses the Context from the most recent
 * getInstance call. The check also leaves the system FingerprintManager in the fingerprintManager
 * field.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.brand.Brand;

public class FingerprintHelper {
    public static FingerprintHelper instance = null;

    public static Context appContext;

    public final String tagName = "FingerPrintHelper";

    public static final String logTag = Brand.getBrandName();

    public FingerprintManager fingerprintManager;

    public FingerprintHelper() {

    }

    public static FingerprintHelper getInstance(Context context) {
        appContext = context;
        if (null == instance) {
            instance = new FingerprintHelper();
        }
        return instance;
    }

    /**
     * Returns true only when the device runs API 23 or later, the fingerprint service exists,
     * USE_FINGERPRINT is granted, hardware is detected and at least one fingerprint is enrolled.
     * The checks run in that order and stop at the first failure. Any exception is printed and
     * treated as unavailable.
     */
    public boolean isFingerprintAvailable() {
        // api level 23+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                fingerprintManager = (FingerprintManager) appContext.getSystemService(Context.FINGERPRINT_SERVICE);
                if (null == fingerprintManager) {
                    DebugLog.logError(tagName, "fingerprintManager null");
                    return false;
                }

                if (ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.USE_FINGERPRINT)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

                if (!fingerprintManager.isHardwareDetected()) {
                    return false;
                }

                DebugLog.logError(tagName, "hasEnrolledFingerprints: " + fingerprintManager.hasEnrolledFingerprints());

                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


}

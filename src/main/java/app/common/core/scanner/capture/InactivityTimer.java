/*
 * Finishes the given activity once five minutes pass with no call to onActivity. Construction,
 * onActivity and onResume restart the countdown, while onPause and shutdown cancel it; everything
 * runs on the main looper.
 */
package app.common.core.scanner.capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanning screen after five minutes without a scan.
 */
public final class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishActivity;

    public InactivityTimer(Activity activity) {
        finishActivity = activity::finish;
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps at most one finish pending, so each call restarts the countdown
        // instead of adding a second one.
        handler.removeCallbacks(finishActivity);
        handler.postDelayed(finishActivity, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        // Cancels without re-posting; the countdown stays off until onResume or onActivity.
        handler.removeCallbacks(finishActivity);
    }

    public void shutdown() {
        handler.removeCallbacks(finishActivity);
    }
}

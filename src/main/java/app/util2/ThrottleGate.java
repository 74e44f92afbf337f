package app.util2;

import android.os.SystemClock;

/**
 * Guards taps against repeats: allowCall() is true for a call that comes within a second of the
 * last one let through, and the caller then skips it.
 */
public class ThrottleGate {

    public static long lastCallTime;

    public static boolean allowCall() {
        long now = SystemClock.elapsedRealtime();
        if (lastCallTime != 0 && now - lastCallTime < 1000) {
            return true;
        }
        lastCallTime = now;
        return false;
    }
}

package app.util2;

import android.os.SystemClock;

/**
 * Guards taps against repeats: isTooSoon() is true for a call that comes within a second of the
 * last one let through, and the caller then skips it.
 */
public class ThrottleGate {

    public static long lastCallTime;

    public static boolean isTooSoon() {
        long now = SystemClock.elapsedRealtime();
        if (lastCallTime != 0 && now - lastCallTime < 1000) {
            return true;
        }
        lastCallTime = now;
        return false;
    }
}

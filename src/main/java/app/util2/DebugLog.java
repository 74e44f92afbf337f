package app.util2;

public class DebugLog {

    /**
     * Forwards to logError under a fixed tag, so it also produces no output.
     */
    public static void logDefault(String message) {
        logError("jamie", message);
    }

    // Logging is a no-op in this build.
    public static void logError(String tag, String message) {
    }

    // Logging is a no-op in this build.
    public static void logInfo(String tag, String message) {
    }

    public static void log(String tag, String message) {
        logError(tag, message);
    }

    public static void d(String tag, String message) {
        logError(tag, message);
    }
}

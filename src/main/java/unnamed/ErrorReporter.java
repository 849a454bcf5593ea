/*
 * Five static methods forward to AppLogger.logError. The two that take a Context pass the fatal
 * flag on. The three without one pass only the message and the error. INSTANCE and instance are
 * the same object.
 */
package unnamed;

import android.content.Context;

/**
 * Reports caught errors to the app log (AppLogger); nothing is thrown on.
 */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    /**
     * Another name for INSTANCE; it is the same object.
     */
    public static final ErrorReporter instance = INSTANCE;

    public static void report(Context context, String message, Throwable error, boolean fatal) {
        AppLogger.logError(context, message, error, fatal);
    }

    public static void log(Context context, String message, Throwable error, boolean fatal) {
        AppLogger.logError(context, message, error, fatal);
    }

    /**
     * No context or fatal flag here, so this goes to AppLogger's two-argument logError.
     */
    public static void report(String message, Throwable error) {
        AppLogger.logError(message, error);
    }

    public static void logError(String message, Throwable error) {
        AppLogger.logError(message, error);
    }

    public static void processSilentException(String message, Throwable error) {
        AppLogger.logError(message, error);
    }
}

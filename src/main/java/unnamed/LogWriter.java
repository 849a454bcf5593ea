package unnamed;

import android.util.Log;

/**
 * Writes to the system log under a tag. An error can also go to the app's own error log.
 */
public final class LogWriter {
    private LogWriter() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message, Throwable error, boolean record) {
        Log.e(tag, message, error);
        if (record) {
            AppLogger.logError(message, error);
        }
    }
}

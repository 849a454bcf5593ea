/*
 * Bridges java.util.logging to Android's Log. publish maps each record's level to an Android
 * priority and picks a tag for the logger. When that tag and priority are loggable, it writes the
 * message, plus any stack trace, line by line in pieces of at most 4000 characters.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    public static final AndroidLogHandler instance = new AndroidLogHandler();

    public AndroidLogHandler() {
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord record) {
        CopyOnWriteArraySet configMap = LogConfig.tagSet;
        String loggerName = record.getLoggerName();
        
        int level = record.getLevel().intValue();
        // INFO maps to 4, finer levels map to 3, and anything above INFO, such as WARNING or
        // SEVERE, maps to 5.
        int priority = (level <= Level.INFO.intValue()) 
            ? (record.getLevel().intValue() == Level.INFO.intValue() ? 4 : 3) 
            : 5;
        
        String message = record.getMessage();
        Throwable throwable = record.getThrown();
        
        String tag = (String) LogConfig.tagMap.get(loggerName);
        // Loggers with no entry in LogConfig.tagMap fall back to StringTrimmer.limitLength(23,
        // loggerName).
        if (tag == null) {
            tag = StringTrimmer.limitLength(23, loggerName);
        }
        
        if (Log.isLoggable(tag, priority)) {
            String stack;
            if (throwable != null) {
                stack = Log.getStackTraceString(throwable);
                message = message + "\n" + stack;
            }
            
            int i = 0;
            int length = message.length();
            
            while (i < length) {
                int indexOfNewline = StringTrimmer.indexOf(message, '\n', i, 4);
                int end = indexOfNewline == -1 ? length : indexOfNewline;
                do {
                    // A 9000-character line prints as 4000, 4000 and 1000 characters; the do-while
                    // runs once even for an empty line.
                    int endThreshold = Math.min(end, i + 4000);
                    Log.println(priority, tag, message.substring(i, endThreshold));
                    i = endThreshold;
                } while (i < end);
                // Steps past the newline that ended the line.
                i++;
            }
        }
    }
}

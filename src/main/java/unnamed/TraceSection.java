/*
 * Opens an Android trace section, cutting names longer than 127 characters to 124 characters plus
 * "...".
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSection implements AutoCloseable {
    public static void beginSection(String str) {
        // Section names are limited to 127 characters
        if (str.length() > 127) {
            str = str.substring(0, 124).concat("...");
        }
        Trace.beginSection(str);
    }
}

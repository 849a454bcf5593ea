/*
 * Cronet's flag resolution (ResolvedFlags.resolve of the served cronet-api's httpflags) that R8 merged
 * into MultiTaskHolder. Its only caller is the HTTP flags loader in AdResponseUtils, which the build
 * leaves out with the Ads SDK response parser; it resolves each flag through members that the served
 * library keeps private, so the build leaves this file out too; the served library does this work itself.
 */
package unnamed;

import android.os.Trace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class LibraryCronetFlags {
    public static MultiTaskHolder resolveFlags(FlagsMessage flagsMessage, String version, boolean debug) {
        // The trace section is closed in finally, so it also ends when the version or a flag fails
        // to resolve.
        TraceSection.beginSection("Cronet ResolvedFlags#resolve");

        MultiTaskHolder resolved;
        try {
            // A bad version string throws before any flag is looked at.
            MultiTaskHolder.parseVersion(version);
            Map<String, Object> flags = new HashMap<>();
            for (Object item : Collections.unmodifiableMap(flagsMessage.flagsMap).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                try {
                    Object value = ObjectUtils.resolve((ConstrainedValues) entry.getValue(), debug);
                    flags.put((String) entry.getKey(), value);
                } catch (RuntimeException error) {
                    // The failure is wrapped with the flag's key, so the caller can tell which
                    // entry was rejected.
                    throw new IllegalArgumentException("Unable to resolve HTTP flag `" + (String) entry.getKey() + "`", error);
                }
            }
            resolved = new MultiTaskHolder(13, flags);
        } finally {
            Trace.endSection();
        }
        return resolved;
    }
}

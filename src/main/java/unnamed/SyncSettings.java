/*
 * Immutable holder for fifteen settings and counters, each set once by the constructor and exposed
 * as a public final field; it has no behavior of its own.
 */
package unnamed;

import java.time.Duration;

public final class SyncSettings {
    public final long totalBytes;
    public final long rxBytes;
    public final long txBytes;
    public final long timestampMillis;
    public final int retries;
    public final Duration timeout;
    public final Duration interval;
    public final String name;
    public final int priority;
    public final int version;
    public final int batchSize;
    public final int flags;
    public final boolean enabled;
    public final int nodeStatus;
    public final String certificatePin;

    /**
     * Parameters map one-to-one, in declaration order, onto the fields. Nothing is validated, so
     * null Durations or strings and negative counts are stored as given.
     */
    public SyncSettings(long totalBytes, long rxBytes, long txBytes, long timestampMillis, int retries,
            Duration timeout, Duration interval, String name, int priority, int version,
            int batchSize, int flags, boolean enabled, int nodeStatus, String certificatePin) {
        this.totalBytes = totalBytes;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.timestampMillis = timestampMillis;
        this.retries = retries;
        this.timeout = timeout;
        this.interval = interval;
        this.name = name;
        this.priority = priority;
        this.version = version;
        this.batchSize = batchSize;
        this.flags = flags;
        this.enabled = enabled;
        this.nodeStatus = nodeStatus;
        this.certificatePin = certificatePin;
    }
}

/*
 * Holds one atomic counter, starting at zero, that the whole process shares.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A process-wide sequence number.
 */
public final class Counters {
    public static final AtomicInteger sequence = new AtomicInteger();

    private Counters() {
    }
}

/*
 * Immutable pair of an integer kind and a long timestamp.
 */
package unnamed;

public final class TimedKey {
    public final int kind;
    public final long timestamp;

    public TimedKey(int kind, long timestamp) {
        this.kind = kind;
        this.timestamp = timestamp;
    }
}

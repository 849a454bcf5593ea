package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An atomic reference slot of a tracker, told apart by its kind; kind 19 is ViewTreeListener's
 * pending check (null when none is pending).
 */
public final class AtomicSlot {
    public final int kind;
    public final AtomicReference ref = new AtomicReference();

    public AtomicSlot(int kind) {
        this.kind = kind;
    }
}

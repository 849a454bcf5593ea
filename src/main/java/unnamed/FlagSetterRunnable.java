/*
 * Runnable that sets its shared AtomicBoolean to true when run. Both branches of the kind switch
 * do the same thing, so kind never changes the outcome.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetterRunnable implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;

    public FlagSetterRunnable(AtomicBoolean atomicBoolean, int i) {
        this.kind = i;
        this.flag = atomicBoolean;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.flag.set(true);
                return;
            default:
                this.flag.set(true);
                return;
        }
    }
}

/*
 * Queue of Runnables run on the calling thread, with flags that decide whether draining may
 * proceed.
 */
package unnamed;

import java.util.ArrayDeque;

public final class SerialTaskQueue {
    public boolean allowed = true;
    public boolean draining;
    public boolean forced;

    public final ArrayDeque pending = new ArrayDeque<>();

    // Runs queued tasks while forced or not allowed; nested calls return at once.
    public final void drain() {
        ArrayDeque arrayDeque = this.pending;
        if (this.draining) {
            return;
        }
        try {
            this.draining = true;
            // Tasks added during a run are picked up by the same loop; once allowed is true and
            // forced is false, the loop stops with any tasks still queued.
            while (!arrayDeque.isEmpty() && (this.forced || !this.allowed)) {
                Runnable runnable = (Runnable) arrayDeque.poll();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } finally {
            // Cleared in finally, so a task that throws does not leave every later drain returning
            // at once.
            this.draining = false;
        }
    }
}

/*
 * Completes a CallbackToFutureAdapter future with the value or error of a ResultSupplier, unless a
 * shared flag marks the work cancelled.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompleterTask implements Runnable {
    public final int mode;
    public final AtomicBoolean cancelled;
    public final CallbackToFutureAdapter.Completer completer;
    public final ResultSupplier block;

    public CompleterTask(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, ResultSupplier block, int mode) {
        this.mode = mode;
        this.cancelled = cancelled;
        this.completer = completer;
        this.block = block;
    }

    // Completes the future with the block's result unless it was cancelled first.
    @Override
    public final void run() {
        int mode = this.mode;
        ResultSupplier block = this.block;
        CallbackToFutureAdapter.Completer completer = this.completer;
        AtomicBoolean cancelled = this.cancelled;
        // Both mode branches run identical steps.
        switch (mode) {
            case 0:
                // The flag is read once, before the block runs; a cancellation that arrives during
                // the block does not stop the completer from being set.
                if (!cancelled.get()) {
                    try {
                        completer.set(block.invoke());
                    } catch (Throwable e) {
                        completer.setException(e);
                    }
                }
                return;
            default:
                if (!cancelled.get()) {
                    try {
                        completer.set(block.invoke());
                    } catch (Throwable e) {
                        completer.setException(e);
                    }
                }
                return;
        }
    }
}

/*
 * Wraps a ScheduledFuture so that the onDone callback cancels it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements DoneCallback {
    public final ScheduledFuture future;

    public DisposableFutureHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DisposableFutureHandle[");
        sb.append(this.future);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public final void onDone() {
        // Passing false leaves a run that is already in progress uninterrupted; it only stops runs
        // that have not started.
        this.future.cancel(false);
    }
}

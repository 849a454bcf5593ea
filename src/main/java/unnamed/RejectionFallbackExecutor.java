/*
 * Runs tasks on the delegate. If the delegate rejects a task, the RejectedExecutionException goes
 * to errorHandler.onFailure instead of the caller. Other exceptions reach the caller unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class RejectionFallbackExecutor implements Executor {
    public final Executor delegate;
    public final UploadRequest errorHandler;

    public RejectionFallbackExecutor(UploadRequest errorHandler, Executor delegate) {
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }

    @Override public final void execute(Runnable task) {
        try {
            delegate.execute(task);
        } catch (RejectedExecutionException rejected) {
            errorHandler.onFailure(rejected);
        }
    }
}

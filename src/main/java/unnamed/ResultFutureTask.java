/*
 * FutureTask that forwards its outcome to an AsyncResult when it completes. A cancelled task
 * forwards nothing; otherwise the callable's Outcome is passed on, or the failure is wrapped in a
 * new Outcome.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class ResultFutureTask extends FutureTask {
    public final AsyncResult owner;

    public ResultFutureTask(AsyncResult asyncResult, Callable callable) {
        super(callable);
        this.owner = asyncResult;
    }

    @Override
    public final void done() {
        AsyncResult asyncResult = this.owner;
        if (this.isCancelled()) {
            return;
        }
        try {
            // done runs only after completion, so get returns at once; the callable's value must
            // be an Outcome or the cast throws.
            asyncResult.setResult((Outcome) this.get());
        } catch (InterruptedException | ExecutionException e) {
            asyncResult.setResult(new Outcome(e));
        }
    }
}

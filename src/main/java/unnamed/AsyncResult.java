/*
 * Runs a Callable that returns an Outcome and holds the first Outcome produced. The Callable runs
 * either on the calling thread or on a shared cached thread pool. Any Throwable it throws is
 * wrapped as a failed Outcome. Storing the result posts a task to a Handler on the main looper. A
 * listener added after the result exists is called at once on the adding thread and is also kept
 * in an insertion-ordered set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncResult {
    /**
     * One pool serves every instance; a cached pool creates threads as tasks arrive and reuses
     * idle ones.
     */
    public static final ExecutorService EXECUTOR;
    public final LinkedHashSet successListeners;
    public final LinkedHashSet failureListeners;
    public final Handler mainHandler;
    /**
     * Volatile, so the listener methods see a result written by a pool thread.
     */
    public volatile Outcome result;

    static {
        EXECUTOR = Executors.newCachedThreadPool();
    }

    /**
     * When b is true the callable runs before the constructor returns, so result is already set on
     * exit; a return value that is not an Outcome throws ClassCastException, which the catch turns
     * into a failed Outcome.
     */
    public AsyncResult(final Callable callable, final boolean b) {
        this.successListeners = new LinkedHashSet(1);
        this.failureListeners = new LinkedHashSet(1);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.result = null;
        if (b) {
            try {
                this.setResult((Outcome)callable.call());
                return;
            }
            catch (final Throwable t) {
                this.setResult(new Outcome(t));
                return;
            }
        }
        // Otherwise the work goes to the pool through ResultFutureTask, and the constructor
        // returns with result still null.
        AsyncResult.EXECUTOR.execute(new ResultFutureTask(this, callable));
    }

    public final void setResult(final Outcome result) {
        // Only the first result is stored. A second call throws.
        if (this.result == null) {
            this.result = result;
            // The posted task runs later on the main thread, not on the thread that stored the
            // result.
            this.mainHandler.post(new DispatchRunnable3(5, this));
            return;
        }
        throw new IllegalStateException("A task may only be set once.");
    }

    public final synchronized void addFailureListener(final Listener listener) {
        final Outcome result = this.result;
        // An early call happens only when a result exists and its error is non-null; the listener
        // is added to the set either way, and a listener already in the set is not added twice.
        if (result != null && result.error != null) {
            listener.onResult(this.result.error);
        }
        this.failureListeners.add(listener);
    }

    public final synchronized void addSuccessListener(final Listener listener) {
        final Outcome result = this.result;
        // Same rule on the success side: a stored Outcome whose value is null triggers no early
        // call here.
        if (result != null && result.value != null) {
            listener.onResult(this.result.value);
        }
        this.successListeners.add(listener);
    }

    /**
     * Receives the value of a finished task, or its throwable on the failure side.
     */
    public interface Listener {
        void onResult(Object result);
    }
}

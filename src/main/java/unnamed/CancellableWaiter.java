package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A suspend block's wait for a callback (suspendCancellableCoroutine written out): the callback
 * resumes it, and cancelling the block runs the handler given to onCancel.
 */
public final class CancellableWaiter extends CancellableContinuationImpl {
    public CancellableWaiter(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    public final void setupCancellation() {
        initCancellability();
    }

    public final void onCancel(Function1 handler) {
        invokeOnCancellation(handler);
    }

    /** The result, or COROUTINE_SUSPENDED while the callback has not come. */
    public final Object awaitResult() {
        return getResult();
    }
}

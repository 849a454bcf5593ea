/*
 * Wraps a CancellableContinuation tied to a CollectorState. isActive, the context, resumeWith,
 * onItemResult, resume and cancel are all forwarded straight to the delegate. The two
 * handler-taking resume methods ignore the onCancellation they receive and pass their own
 * ComposeSlotLambda instead. Both clear the state's slot through CollectorState.updater:
 * resumeWithHandler before resuming, and tryResume only when the delegate returns a token.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContinuationDelegate implements CancellableResumer, ResultCallback4 {

    public final CollectorState state;
    public final CancellableContinuation delegate;

    public ContinuationDelegate(CollectorState collectorState, CancellableContinuation existing) {
        this.state = collectorState;
        this.delegate = existing;
    }

    // ==================== isActive ====================

    @Override
    public final boolean isActive() {
        // The delegate counts as active while its state object is still an IncompleteState.
        return this.delegate.getState() instanceof IncompleteState;
    }

    // ==================== getContext ====================

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    // ==================== resumeWith ====================

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final void onItemResult(CountedSegment thatState, int threadIndex) {
        this.delegate.onItemResult(thatState, threadIndex);
    }

    @Override
    public final void resume(Object value) {
        this.delegate.resume(value);
    }

    @Override
    public final boolean cancel(Throwable cause) {
        return this.delegate.cancel(cause);
    }

    // ==================== resumeWith (with onCancellation callback) ====================

    @Override
    public final void resumeWithHandler(Object result, TriFunction onCancellation) {
        // The result must be a UnitValue; any other value throws ClassCastException before the
        // slot is touched.
        UnitValue result2 = (UnitValue) result;

        // The slot is cleared unconditionally and before resumeImpl runs, unlike tryResume, which
        // clears it only on success.
        CollectorState.updater.set(this.state, null);
        LibraryInternalLambdas lambdaDispatcher = new LibraryInternalLambdas(state, this);
        // Passing the delegate's own resumeMode keeps its dispatch mode unchanged through this
        // wrapper.
        this.delegate.resumeImpl(
                result2,
                this.delegate.resumeMode,
                new ComposeSlotLambda(0, lambdaDispatcher)
        );
    }

    // ==================== tryResume (with onCancellation callback) ====================

    /**
     * Tries to resume the delegate with the value. Returns the resume token or null;
     * when a token is returned, the state's slot is cleared.
     * @param value
     */
    @Override
    public final TaggedString tryResume(Object value, TriFunction onCancellation) {

        UnitValue result = (UnitValue) value;

        // This uses the ComposeSlotLambda constructor that takes the state and this wrapper, not
        // the (0, dispatcher) form used by resumeWithHandler.
        ComposeSlotLambda composeSlotLambda = new ComposeSlotLambda(this.state, this);
        TaggedString result2 = this.delegate.tryResumeWith(result, composeSlotLambda);

        if (result2 != null) {
            CollectorState.updater.set(this.state, null);
        }

        return result2;
    }
}

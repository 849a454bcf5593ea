/*
 * Starts a suspend block directly on the calling thread and turns its first outcome into a plain
 * value, a thrown exception or the suspension marker; also builds a continuation for such a block.
 * Both methods pick the continuation by one rule: a CreatableLambda gets the coroutine or
 * completion as it is, and any other block gets a wrapper.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * The release build's copy of kotlinx-coroutines' startUndispatchedOrReturn and of the stdlib's
 * createCoroutineUnintercepted (moved here unchanged from ResultUtils, which R8 had merged them into).
 * Nothing in the app calls them: the served kotlinx-coroutines and stdlib do this work. Left out of
 * the build: they read ScopeCoroutine.afterCompletionUndispatched, which kotlinx-coroutines 1.9.0
 * lacks, and the stdlib's private continuation wrappers.
 */
public final class UndispatchedStart {
    /**
     * Returns the block's value when the coroutine completes at once and COROUTINE_SUSPENDED
     * otherwise. A failure is thrown, except that alwaysThrow false lets a failure owned by this
     * coroutine give back the block's own outcome.
     */
    public static final Object startUndispatchedOrReturn(ScopeCoroutine coroutine, boolean alwaysThrow, ScopeCoroutine receiver, SuspendInvoker block) {
        try {
            Object result;
            try {
                if (false) {
                    throw (DispatcherException) null;
                }
                if (!(block instanceof CreatableLambda)) {
                    CoroutineContext context = coroutine.getContext();
                    // The wrapper is the restricted kind for EmptyContext and otherwise carries
                    // the coroutine's context along.
                    CreatableLambda completion = context == EmptyContext.INSTANCE ? new RestrictedContinuation(coroutine) : new ContextContinuation(coroutine, context);
                    TypeChecks.ensureArity(2, block);
                    result = block.invoke(receiver, completion);
                } else {
                    TypeChecks.ensureArity(2, block);
                    result = block.invoke(receiver, coroutine);
                }
            } catch (DispatcherException dispatchException) {
                Throwable cause;
                // This cause is recorded on the coroutine as its failure and rethrown at once,
                // instead of becoming a result like other exceptions.
                coroutine.recordFailure(new CompletedExceptionally(cause = dispatchException.cause, false));
                throw cause;
            } catch (Throwable e) {
                // Any other throwable becomes a CompletedExceptionally result and goes through
                // completeOnce like a normal value.
                result = new CompletedExceptionally(e, false);
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object completionState = coroutine.completeOnce(result);
                // When completeOnce answers PENDING, control falls through to the suspension
                // marker, and the outcome reaches the caller later through the coroutine.
                if (completionState != CompletionStates.PENDING) {
                    coroutine.afterUndispatchedCompletion();
                    if (completionState instanceof CompletedExceptionally) {
                        if (!alwaysThrow) {
                            Throwable cause = ((CompletedExceptionally) completionState).cause;
                            // A failure owned by this coroutine rethrows the block's own outcome
                            if (cause instanceof OwnedException && ((OwnedException) cause).owner == coroutine) {
                                // The block itself failed: its own cause is thrown rather than the
                                // owned one.
                                if (result instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally) result).cause;
                                }
                                return result;
                            }
                        }
                        throw ((CompletedExceptionally) completionState).cause;
                    }
                    // unbox turns the stored completion state back into the plain value handed to
                    // the caller.
                    result = CompletionStates.unbox(completionState);
                    return result;
                }
            }
            return suspended;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * A CreatableLambda builds its own continuation from receiver and completion.
     */
    public static Continuation createCoroutineUnintercepted(Continuation receiver, Continuation completion, SuspendInvoker block) {
        if (block instanceof CreatableLambda) {
            return ((CreatableLambda) block).create(receiver, completion);
        }
        CoroutineContext context = completion.getContext();
        // Other blocks are wrapped with completion and receiver, in the restricted form when
        // completion's context is EmptyContext and with that context otherwise.
        if (context == EmptyContext.INSTANCE) {
            return new RestrictedBlockContinuation(completion, receiver, block);
        }
        return new BlockContinuation(completion, context, block, receiver);
    }
}

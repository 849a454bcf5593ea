/*
 * Continuation state for TaskWaitFragment.awaitResumed: when resumed it keeps the delivered value
 * in result, flags label and calls awaitResumed again, passing itself as the continuation.
 */
package unnamed;

import android.app.Activity;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineState extends ContinuationBase {
    /**
     * The marker that a suspend call returns when it suspended instead of giving its result.
     */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    public Object result;
    public int label;
    public final TaskWaitFragment owner;
    public Activity activity;

    public CoroutineState(TaskWaitFragment taskWaitFragment, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = taskWaitFragment;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower 31 bits of label
        // as they were; for example label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return TaskWaitFragment.awaitResumed(this.owner, null, this);
    }
}

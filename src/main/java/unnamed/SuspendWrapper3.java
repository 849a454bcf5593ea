/*
 * Resumption object for SuspendOwner.suspendCall: on resume it saves the result, sets the top bit
 * of flags, and calls suspendCall again with null, 0, 0L and itself.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendWrapper3 extends ContinuationBase {
    public int flags;
	public Object result;
    public final SuspendOwner owner;

    public SuspendWrapper3(SuspendOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

	@Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        Object c = owner.suspendCall(null, 0, 0L, this);
		// The suspension marker is returned as is so the caller stays suspended; any other value
		// comes back wrapped in a ResultWrapper.
		if (c == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return c;
		}
        return new ResultWrapper(c);
   }
}

/*
 * Resume state for one suspend function. invokeSuspend stores the incoming result and flags the
 * label, then re-enters parent.doResume with this same object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendFunction;

public final class CoroutineResumer extends ContinuationBase {
	
	public final SuspendFunction parent;
	public Object result;
	public int label;
	public SuspendFunction state;
	
	public CoroutineResumer(SuspendFunction parent, ContinuationBase continuation) {
		super(continuation);
		this.parent = parent;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit marks the continuation as being resumed.
		this.label |= Integer.MIN_VALUE;
		return parent.doResume(this);
	}
	
}

/*
 * Continuation state for suspending calls into MiscHelpers.runWithRetry, holding fields that
 * persist across suspension. On resume, invokeSuspend stores the result, sets the top bit of label
 * and calls runWithRetry again with zeros, nulls and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ContinuationBase {
	public ResultSupplier factory;

	public long lowerBound;
	public long upperBound;
	public int label;

	public LazyConfigProvider owner;

	public Object result;

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return MiscHelpers.runWithRetry(0L, 0L, null, null, this);
	}

	public SuspendStateMachine(Continuation completion) {
		super(completion);
	}
}

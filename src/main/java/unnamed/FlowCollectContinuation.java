/*
 * Stores the state of a suspended flow collect call. On resume it saves the result, sets the top
 * bit of label and calls the wrapper's collect again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationBase {
	public TakeWhileFlow collector;
	public int label;
	public Object result;
	public final FlowCollectWrapper flow;

	public FlowCollectContinuation(FlowCollectWrapper flowCollectWrapper, Continuation continuation2) {
		super(continuation2);
		this.flow = flowCollectWrapper;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.flow.collect(null, this);
	}
}

/*
 * A continuation step that passes the resumed value through ResultUtils.unwrapFailure and then
 * returns that same value unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class StartContinuation extends ContinuationBase{
	public StartContinuation(Continuation continuation, CoroutineContext coroutineContext){
		super(continuation, coroutineContext);
	}

	@Override public final Object invokeSuspend(Object o){
		ResultUtils.unwrapFailure(o);
		return o;
	}
}

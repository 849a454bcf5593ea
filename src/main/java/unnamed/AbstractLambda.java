/*
 * Combines continuation behaviour from ContinuationBase with function metadata: the arity passed
 * to the constructor is what getArity reports, and toString picks its form by whether a completion
 * was supplied.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class AbstractLambda extends ContinuationBase implements FunctionBase {
	private final int arity;

	public AbstractLambda(int arity, Continuation completion) {
		super(completion);
		this.arity = arity;
	}

	@Override
	public int getArity() {
		return this.arity;
	}

	@Override
	public String toString() {
		if (getCompletion() == null) {
			return Reflection.renderLambdaToString(this); // this is lambda
		} else {
			return super.toString(); // this is continuation
		}
	}
}

/*
 * Abstract contract with two operations on an ObjectPool: producing a Continuation array and
 * testing whether the pool is accepted.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RangeSelector2 {
	public abstract Continuation[] getRanges(ObjectPool buffer);
	public abstract boolean accepts(ObjectPool buffer);
}

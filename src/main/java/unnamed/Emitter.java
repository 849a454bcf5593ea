/*
 * Single-method interface for a suspending emit call that takes a value and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Emitter
{
    Object emit(final Object p0, final Continuation p1);
}

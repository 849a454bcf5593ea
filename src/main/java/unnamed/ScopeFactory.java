/*
 * A Flow that can create another Flow from a coroutine context, capacity and overflow setting.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ScopeFactory extends Flow{

	Flow create(CoroutineContext context, int capacity, int onBufferOverflow);
}

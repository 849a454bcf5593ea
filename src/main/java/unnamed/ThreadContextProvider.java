/*
 * A KeyedEntity contract with a paired pair of calls on a CoroutineContext: the object that
 * updateThreadContext returns is later passed back to restoreThreadContext as oldState.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ThreadContextProvider extends KeyedEntity {
   void restoreThreadContext(CoroutineContext context, Object oldState);

   Object updateThreadContext(CoroutineContext context);
}

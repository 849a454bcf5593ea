/*
 * Contract for context elements that can produce a copy of themselves for a child and merge with a
 * child entity's context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ForChildCopyable extends ThreadContextProvider {
    ForChildCopyable copyForChild();

    CoroutineContext mergeForChild(KeyedEntity keyedEntity);
}

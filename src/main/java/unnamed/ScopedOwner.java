package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Combines a coroutine scope with an owner, so one object can serve as both.
 */
public interface ScopedOwner extends CoroutineScope, OwnerBase {
}

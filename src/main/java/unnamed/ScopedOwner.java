package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Combines a coroutine scope with the channel it sends to, so one object can serve as both.
 */
public interface ScopedOwner extends CoroutineScope, SendChannel {
}

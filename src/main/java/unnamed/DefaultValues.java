/*
 * Holds two shared coroutine dispatchers, Default first and IO second.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DefaultValues {
    public static final CoroutineDispatcher defaultFirst = Dispatchers.getDefault();
    public static final CoroutineDispatcher defaultSecond = Dispatchers.getIO();
}

/*
 * Callback with one method taking a cb3 and a Continuation and returning Object.
 */
package unnamed;

import dramerex.cb3;
import kotlin.coroutines.Continuation;

public interface ScopedSuspendAction {
	Object invoke(cb3 scope, Continuation suspend);
}

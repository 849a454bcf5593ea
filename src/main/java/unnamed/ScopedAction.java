/*
 * Marker interface: a suspend function type that adds no members.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendFunction;

public interface ScopedAction extends SuspendFunction {
}

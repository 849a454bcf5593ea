/*
 * Continuation-based contract for reading a long, with a fallback default, and for writing one.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface PreferenceStore {
    Object readLong(long defaultValue, Continuation continuation);

    Object writeLong(long value, Continuation continuation);
}

/*
 * Holds a CoroutineContext, two parallel arrays of length n (plain values and
 * ThreadContextProvider elements), and a mutable int index field.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ScatterSetData {
    public int index;
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextProvider[] elements;

    public ScatterSetData(int n, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.values = new Object[n];
        this.elements = new ThreadContextProvider[n];
    }
}

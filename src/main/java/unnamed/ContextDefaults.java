/*
 * A list that always has size 0 and throws on every get with the index asked for, so iteration
 * yields nothing.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The shared immutable empty list.
 */
public final class ContextDefaults extends AbstractList implements RandomAccess, Serializable {
    public static final ContextDefaults EMPTY = new ContextDefaults();

    private ContextDefaults() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    /**
     * Deserialization returns EMPTY instead of a second instance.
     */
    private Object readResolve() {
        return EMPTY;
    }
}

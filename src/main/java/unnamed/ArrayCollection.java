/*
 * Wraps the given array without copying it, so size, iteration and toString all follow the array's
 * current contents.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A read-only collection view of an array.
 */
public final class ArrayCollection extends AbstractCollection<Object> {
    public final Object[] values;

    public ArrayCollection(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator<Object> iterator() {
        // This iterator's remove throws UnsupportedOperationException, which keeps the view
        // read-only.
        return Arrays.asList(values).iterator();
    }

    @Override
    public Object[] toArray() {
        // Passing Object[].class returns a true Object[] copy even when values is an array of a
        // subtype.
        return Arrays.copyOf(values, values.length, Object[].class);
    }

    @Override
    public String toString() {
        return AndroidUtils.rangeToString(values, 0, values.length, this);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.Pair;

/**
 * The header fields of an HTTP message: names at even indexes, each followed by its value, in the
 * order they were added. Names are matched without regard to case.
 */
public final class Headers implements Iterable {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    public final String name(int index) {
        return this.namesAndValues[index * 2];
    }

    public final String value(int index) {
        return this.namesAndValues[index * 2 + 1];
    }

    public final HeadersBuilder newBuilder() {
        return new HeadersBuilder(new ArrayList<Object>(Arrays.asList((Object[]) this.namesAndValues)));
    }

    public final HeadersBuilder toBuilder() {
        return newBuilder();
    }

    /** The fields as (name, value) pairs. */
    @Override
    public final Iterator iterator() {
        Object[] pairs = new Object[size()];
        for (int i = 0; i < pairs.length; i++) {
            pairs[i] = new Pair(name(i), value(i));
        }
        return new WrappedIterator(1, pairs);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Headers && Arrays.equals(this.namesAndValues, ((Headers) other).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }
}

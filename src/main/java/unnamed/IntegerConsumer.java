/*
 * Takes an object and only casts it to Integer, throwing ClassCastException for any other type.
 */
package unnamed;

import java.util.function.Consumer;

public final class IntegerConsumer implements Consumer {
    @Override
    public final void accept(final Object o) {
        final Integer integer = (Integer) o;
    }
}
